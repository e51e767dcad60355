/*
 * Shows products as image tiles in a RecyclerView, and a tap on a cover reports that product to
 * the listener. updateItems fills an empty list in one step; otherwise it diffs the new list
 * against the current one and dispatches only the changes. In both cases it then updates the
 * shared pagination flags on PaginationScrollListener, so the scroll listener learns whether more
 * pages exist and that loading has finished. clearItems empties the list and reports the removal.
 */
package ir.ralvirel.bami.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.ProductImageBinding
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.util.PaginationScrollListener

class GalleryAdapter(private val listener: ProductListener) :
    RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {
    /**
     * After a diffed update this holds the incoming list itself rather than a copy.
     */
    private var items: ArrayList<Product> = ArrayList()

    fun clearItems() {
        // The old size is captured before clearing because the removal notice needs it.
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    inner class GalleryViewHolder(private val binding: ProductImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var product: Product? = null
        fun bind(index: Int) {
            this.product = items[index]
            // Stores the adapter position on the bound product itself.
            updateItemIndex(index)
            binding.product = product
            binding.coverImage.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    product?.let {
                        // The position argument is always 0 here.
                        listener.onProductClick(it, 0)
                    }
                }
            })
        }
        private fun updateItemIndex(index:Int) {
            product?.itemIndex = index
        }
    }

    /**
     * A null list changes nothing, including the pagination flags.
     */
    fun updateItems(newItems: List<Product>?) {
        newItems?.let { phones ->
            if (items.isEmpty()) {
                this.items.addAll(phones)
                notifyDataSetChanged()
            } else {
                val result =
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun areItemsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
                            // Identity uses Product equality, but contents compare only names, so
                            // a change to any other field leaves the tile unrebound.
                            return items[oldItemPos] == phones[newItemPos]
                        }

                        override fun areContentsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
                            return items[oldItemPos].name.equals(phones[newItemPos].name)
                        }

                        override fun getOldListSize(): Int {
                            return items.size
                        }

                        override fun getNewListSize(): Int {
                            return phones.size
                        }
                    })
                // The swap happens after calculateDiff, which reads the old items, and before
                // dispatch, so rebinding sees the new list.
                this.items = phones as ArrayList<Product>
                result.dispatchUpdatesTo(this)
            }
            // A response of fewer than 24 items marks the last page; for example, 10 items stops
            // pagination, while 24 lets the next scroll request more.
            PaginationScrollListener.setLastPage(newItems.size < 24)
            PaginationScrollListener.setLoading(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val binding = DataBindingUtil.inflate<ProductImageBinding>(
            LayoutInflater.from(parent.context), R.layout.product_image, parent, false
        )
        return GalleryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
