/*
 * Lists the products of a single HomeItem, one row per product, and a click on any row sends that
 * product to listener.showProduct. setHomeItem must come first: it stores the item, whose rowMode
 * picks the layout for every row, and copies the item's products into the local list that the
 * count and binding read. Row mode 4 gets the full-feature layout with tags and a title taken from
 * the banner; every other mode gets the plain feature layout.
 */
package ir.ralvirel.bami.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.data.model.HomeItem
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.binding.ProductBinding as CategoryHomeItemFeatureBinding
import ir.ralvirel.bami.binding.ProductItemBinding4 as CategoryHomeItemFullFeatureBinding

class HomeProductAdapter constructor(private val listener: HomeView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var homeItem: HomeItem? = null
    /**
     * Filled only by setHomeItem, so getItemCount stays 0 until then, and getItemViewType, which
     * dereferences homeItem, is not reached before homeItem is set.
     */
    private val products: ArrayList<Product> = ArrayList()
    /**
     * Adds to the existing products instead of replacing them, so a second call appends the new
     * item's products after the old ones. A null products list stores the item but notifies
     * nothing.
     */
    fun setHomeItem(homeitem: HomeItem) {
        this.homeItem = homeitem
        if (homeitem.products != null) {
            products.addAll(homeitem.products!!)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    // Row mode 4 uses the full-feature item layout
    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, because it depends only on the item and not on the
        // product.
        return if (homeItem!!.rowMode == 4) 4 else 0
    }

    /**
     * Dispatches by holder class; any holder that is not a plain feature holder is treated as a
     * full-feature one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemFeatureViewHolder) {
            holder.bind(position)
        } else {
            (holder as ItemFullFeatureViewHolder).bind(position)
        }
    }

    /**
     * The view type carries the rowMode the holder is made for, so a holder is only rebound with
     * the layout it was created with.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 4) {
            val binding: CategoryHomeItemFeatureBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.category_home_item_feature, parent,
                false
            )
            ItemFeatureViewHolder(binding)
        } else {
            val binding4: CategoryHomeItemFullFeatureBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.category_home_item_full_feature, parent, false
            )
            ItemFullFeatureViewHolder(binding4, parent)
        }
    }

    inner class ItemFullFeatureViewHolder constructor(private val binding: CategoryHomeItemFullFeatureBinding, parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Starts as an empty Product until bind sets it. The click lambda reads this property when
         * the click happens, so it opens the product bound most recently.
         */
        var product: Product
            private set

        init {
            product = Product()
        }

        fun bind(position: Int) {
            product = products.get(position)
            binding.product = product
            binding.title = homeItem!!.banner?.bgImg
            // Tags come from the product's categoryList and are bound with the listener's
            // presenter.
            binding.mTagLayout.bindTags(product.categoryList, listener.getPresenter())
            binding.mRoot.setOnClickListener(View.OnClickListener { listener.showProduct(product) })
        }
    }

    inner class ItemFeatureViewHolder constructor(private val binding: CategoryHomeItemFeatureBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        var product: Product
            private set

        init {
            product = Product()
        }

        /**
         * The plain layout binds only the product and a click handler on its container.
         */
        fun bind(position: Int) {
            product = products.get(position)
            binding.product = product
            binding.container.setOnClickListener(View.OnClickListener { listener.showProduct(product) })
        }
    }
}
