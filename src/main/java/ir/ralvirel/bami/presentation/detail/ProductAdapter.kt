/*
 * Shows Product cards in a RecyclerView and reports card clicks to a
 * DetailListener.ProductListener. addProducts fills the list once, and each bind sets the card's
 * product and click handler. The highlight flag, fixed at construction, turns titles white.
 */
package ir.ralvirel.bami.presentation.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.ProductCardBinding2 as CategoryHomeItemNormalBinding
import ir.ralvirel.bami.data.model.Product

class ProductAdapter(private val listener:DetailListener.ProductListener, private val highlight:Boolean):
        RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    private val products = arrayListOf<Product>()

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        val binding  = DataBindingUtil.inflate<ViewDataBinding>(inflator, R.layout.category_home_item_normal, parent, false) as CategoryHomeItemNormalBinding
        return ProductViewHolder(binding)
    }


    /**
     * Items are added only while the held list is empty. After a call that adds items, later calls
     * change nothing, and a null list is ignored.
     */
    fun addProducts(items:List<Product>?){
        items?.run {
            if (products.isEmpty()) {
                products.addAll(this)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = products.size

    inner class ProductViewHolder(private val binding:CategoryHomeItemNormalBinding):RecyclerView.ViewHolder(binding.root){
        private var product: Product? = null

        fun bind(position:Int){
            product = products[position]
            binding.product = product
            // The click looks up products when it happens, using the position captured at this
            // bind.
            binding.container.setOnClickListener { listener.onProductSelected(products[position]) }
            // No else branch is needed to reset the color on recycled rows, because highlight is
            // the same for every row of this adapter.
            if (highlight) binding.title.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }
}
