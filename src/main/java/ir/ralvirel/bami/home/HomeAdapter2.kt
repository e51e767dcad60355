/*
 * Shows the products of one home item in a RecyclerView, with a card layout picked by that item's
 * row mode. updateHomeItem stores the item and appends its products, and getItemViewType,
 * onCreateViewHolder and onBindViewHolder all read those two fields afterwards. A click on a
 * card's container passes that card's product to the HomeView listener.
 */
package ir.ralvirel.bami.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.data.model.HomeItem
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.binding.ProductCardBinding2 as CategoryHomeItemNormalBinding
import ir.ralvirel.bami.binding.ProductCardBinding3 as CategoryHomeItemSingleNormalBinding

/**
 * Every row uses one layout, chosen by homeItem.rowMode, which getItemViewType reports as the view
 * type so holders made for another rowMode are not rebound.
 */
class HomeAdapter2(private val listener: HomeView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Products are only ever appended here, so a second updateHomeItem call adds its products
     * after those already shown.
     */
    private val products: MutableList<Product> = ArrayList()
    private var homeItem: HomeItem? = null

    /**
     * When products is null, the item is still stored, but nothing is added and no refresh is
     * requested.
     */
    fun updateHomeItem(homeitem: HomeItem) {
        this.homeItem = homeitem
        if (homeitem.products != null) {
            products.addAll(homeitem.products!!)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun getItemViewType(position: Int): Int {
        // The unwrap relies on getItemCount staying zero until updateHomeItem has added products,
        // so RecyclerView asks for no view type before homeItem is set. A rowMode of 2 gives type
        // 2, and any other value, such as 1, gives 0.
        return if (homeItem!!.rowMode == 2) 2 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SingleViewHolder) {
            // The holder class follows the view type it was created for.
            holder.bind(position)
        } else {
            holder as NormalViewHolder
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 inflates the single-card layout, and every other type inflates the normal one.
        return if (viewType == 2) {
            val binding : CategoryHomeItemSingleNormalBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.category_home_item_single_normal,
                parent,
                false
            )

            SingleViewHolder(binding)
        } else {
            val binding : CategoryHomeItemNormalBinding =  DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.category_home_item_normal,
                parent,
                false
            )

            NormalViewHolder(binding)
        }
    }

    private inner class NormalViewHolder(private val binding: CategoryHomeItemNormalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the product bound last, which the click listener reads at click time, so a
         * recycled holder reports the product it shows now.
         */
        var product: Product = Product()
            private set

        fun bind(position: Int) {
            product = products[position]
            binding.product = product
            binding.container.setOnClickListener { listener.showProduct(product) }
        }
    }

    private inner class SingleViewHolder(private val binding: CategoryHomeItemSingleNormalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var product: Product = Product()
            private set

        fun bind(position: Int) {
            product = products[position]
            binding.product = product
            binding.container.setOnClickListener { listener.showProduct(product) }
        }
    }

}
