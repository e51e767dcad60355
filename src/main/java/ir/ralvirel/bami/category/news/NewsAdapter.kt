/*
 * Lists news entries (Product objects) as expandable cards: a collapsed card shows three lines of
 * short description, and an expanded card shows the full description and an attachment icon.
 * Tapping a card flips its expanded flag. When the full description is missing, the tap also asks
 * ProductActionListener.onProductUpdated to fetch it, and the answer comes back through
 * updateProduct at the same position, which copies the fetched fields and rebinds. setProducts
 * fills the list on the first load and diffs later lists with DiffUtil, then sets
 * PaginationScrollListener's last-page and loading flags. Tapping the attachment icon hands the
 * files to onFilesReceived.
 */
package ir.ralvirel.bami.category.news

import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.ProductThumbBinding as NewsItemBinding
import ir.ralvirel.bami.category.ProductListener
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.util.PaginationScrollListener

class NewsAdapter(private val listener: ProductListener.ProductActionListener) :
    RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    private val tag = NewsAdapter::class.java.simpleName
    /**
     * The first load fills this list in place, but later loads replace it with the incoming list,
     * so from then on the adapter shares that list object with the caller.
     */
    private var products: ArrayList<Product> = ArrayList()


    /**
     * The size is read before clearing so the removal notice covers every row that was shown.
     */
    fun clear() {
        val size = this.products.size
        this.products.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun onBindViewHolder(viewHolder: NewsViewHolder, position: Int) {
        viewHolder.bind(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = DataBindingUtil.inflate<NewsItemBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.news_item,
            viewGroup,
            false
        )
        return NewsViewHolder(binding)
    }

    /**
     * Only non-null fields overwrite the stored item; for example, a response with a description
     * but null files keeps the existing files.
     */
    fun updateProduct(position: Int, product: Product) {

        Log.i(tag, "setMoreNews for {position: $position , product: $product}")


        if (product.description != null) {
            this.products[position].description = product.description
        }

        if (product.files != null) {
            this.products[position].files = product.files
        }

        if (product.genericFiles != null) {
            this.products[position].genericFiles = product.genericFiles
        }

        notifyItemChanged(position)
    }

    fun setProducts(list: List<Product>?) {
        if (list != null) {
            // this is the first time we make the list.
            if (this.products.isEmpty()) {
                this.products.addAll(list)
                notifyDataSetChanged()
            } else {
                // we already got the list of products
                // and now we want to replace it or update it with a new one
                val diffUtilResult = DiffUtil.calculateDiff(
                    NewsDiffCallback(
                        this.products,
                        list
                    )
                )
                // The incoming list becomes the backing list after the diff is calculated but
                // before it is dispatched, so rows rebound by the dispatch read the new items.
                this.products = list as ArrayList<Product>

                // update the RecyclerView
                diffUtilResult.dispatchUpdatesTo(this)
            }

            // A page shorter than 24 items counts as the last page, so 24 items keeps paging on
            // and 10 stops it. Loading is cleared next so the scroll listener can ask for another
            // page.
            PaginationScrollListener.setLastPage(list.size < 24)

            PaginationScrollListener.setLoading(false)
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the object's identity hash, negated, so a hash of 12345 gives -12345.
        // Two distinct Product objects with equal fields can therefore get different ids.
        return -System.identityHashCode(products[position]).toLong()
    }

    inner class NewsViewHolder(private val binding: NewsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun setItemPosition(product: Product, position: Int) {
            // Stores the bound position on the item itself, so the product carries the row index
            // it was last shown at.
            product.itemIndex = position
        }

        fun bind(position: Int) {
            val product = products[position]

            setItemPosition(product, position)

            binding.product = product

            if (product.genericFiles != null && !product.genericFiles!!.isEmpty()) {
                binding.imgAttachment.visibility = View.VISIBLE
            } else {
                binding.imgAttachment.visibility = View.GONE
            }

            // An expanded card lifts the three-line limit and prefers the full description,
            // falling back to the short one until updateProduct supplies the full text.
            if (product.expanded) {

                binding.arrowBottom.visibility = View.GONE

                binding.newsDescription.maxLines = Integer.MAX_VALUE

                if (product.description == null) {
                    binding.newsDescription.setText(
                        Html.fromHtml(product.shortDescription),
                        TextView.BufferType.SPANNABLE
                    );
                } else {
                    binding.newsDescription.setText(
                        Html.fromHtml(product.description),
                        TextView.BufferType.SPANNABLE
                    );
                }
            } else {

                // A collapsed card hides the attachment icon even when attachments exist.
                binding.imgAttachment.visibility = View.GONE
                binding.arrowBottom.visibility = View.VISIBLE

                binding.newsDescription.maxLines = 3
                binding.newsDescription.setText(
                    Html.fromHtml(product.shortDescription),
                    TextView.BufferType.SPANNABLE
                );
            }

            // The position is read when the card is tapped, so the listener and the rebind use
            // the holder's current position.
            binding.cardView.setOnClickListener {

                val currentPosition = adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }

                // The flag lives on the Product rather than the holder, so the state survives when
                // the holder is recycled.
                product.expanded = !product.expanded

                // The check ignores the new expanded value, so while the full description is
                // missing, collapsing the card also triggers a fetch.
                if (product.description == null) {
                    this@NewsAdapter.listener.onProductUpdated(currentPosition, product)
                }

                this@NewsAdapter.notifyItemChanged(currentPosition)
            }

            binding.imgAttachment.setOnClickListener {
                if (product.genericFiles != null) {
                    this@NewsAdapter.listener.onFilesReceived(product.genericFiles!!)
                }
            }

        }

    }

    //to improve performance of updating recycler view items
    inner class NewsDiffCallback(
        private val oldList: List<Product>,
        private val newList: List<Product>
    ) : DiffUtil.Callback() {

        /**
         * Rows match by Product equality, so whether this compares fields or identity depends on
         * how Product defines equals.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }


        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        /**
         * Contents count as unchanged when the names match exactly, case included, so a change in
         * other fields alone does not rebind a matched row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].name.equals(
                newList[newItemPosition].name,
                ignoreCase = false
            )
        }

    }

}
