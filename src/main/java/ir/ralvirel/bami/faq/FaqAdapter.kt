/*
 * Shows a list of products as expandable question rows whose answers are loaded lazily.
 * updateProducts fills the backing list or diffs it against new data, and resets the shared
 * pagination flags. Tapping a row flips its expanded flag, asks the listener to load that item by
 * id, and rebinds the row. The row shows a progress bar until updateAnswer writes the fetched
 * description into the same position. The products list is the state shared by the adapter, the
 * diff callback and the view holders.
 */
package ir.ralvirel.bami.faq

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.ContentBinding
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.util.PaginationScrollListener

class FaqAdapter(
    private val listener: ItemSelectionListener
) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    /**
     * Backing list. After the first page, updateProducts replaces it wholesale; updateAnswer and
     * row clicks change items inside it in place.
     */
    private var products = ArrayList<Product>()

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: FaqViewHolder, index: Int) {
        holder.bind(products[index], index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding =
            DataBindingUtil.inflate<ContentBinding>(
                LayoutInflater.from(parent.context),
                R.layout.content_item,
                parent,
                false
            )
        return FaqViewHolder(binding)
    }

    /**
     * The caller must pass the position the answer was requested for. The description is stored on
     * that item and the row is rebound, which hides the spinner and shows the HTML answer.
     */
    fun updateAnswer(index: Int, answer: String) {
        products[index].description = answer
        notifyItemChanged(index)
    }

    fun updateProducts(userTypes: List<Product>?) {
        userTypes?.let {
            // The first non-null list is copied in with a full refresh; every later list is diffed
            // against the current one.
            if (products.isEmpty()) {
                products.addAll(it)
                notifyDataSetChanged()
            } else {
                // The diff must be computed before products is replaced, because the callback
                // reads products as the old list.
                val result = DiffUtil.calculateDiff(FaqDiffCallback(it))
                products = it as ArrayList<Product>
                result.dispatchUpdatesTo(this)
            }
            // The last-page flag is set when the given list holds fewer than 24 items, so 10 items
            // marks the end and 24 does not. Loading is cleared so the scroll listener may ask for
            // more.
            PaginationScrollListener.setLastPage(it.size < 24)
            PaginationScrollListener.setLoading(false)
        }
    }


    inner class FaqDiffCallback(private val newList: List<Product>) :
        DiffUtil.Callback() {
        override fun getNewListSize() = newList.size
        override fun getOldListSize() = products.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            products[oldItemPosition] == newList[newItemPosition]

        /**
         * Rows are matched by name and compared in full with equals, so a renamed item counts as
         * one removal plus one insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            products[oldItemPosition].name.equals(newList[newItemPosition].name)
    }

    inner class FaqViewHolder(private val binding: ContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(product: Product, index: Int) {

            val expanded = product.expanded
            // The spinner shows only while a row is expanded and its description has not arrived
            // yet.
            if (product.description == null && expanded)
                binding.itemProgressbar.visibility = View.VISIBLE
            else
                binding.itemProgressbar.visibility = View.GONE

            binding.itemQuestion.text = product.shortDescription

            // Answer text is set only once a description exists, and it is parsed as HTML.
            product.description?.let {
                binding.itemAnswer.setText(Html.fromHtml(it), TextView.BufferType.SPANNABLE)
            }
            if (expanded) {
                binding.itemAnswer.visibility = View.VISIBLE
                binding.answerTv.visibility = View.VISIBLE
                binding.arrowBottom.visibility = View.VISIBLE
                binding.arrowRight.visibility = View.GONE
            } else {
                binding.itemAnswer.visibility = View.GONE
                binding.answerTv.visibility = View.GONE
                binding.arrowBottom.visibility = View.GONE
                binding.arrowRight.visibility = View.VISIBLE
            }
            binding.actionsLayout.setOnClickListener {
                product.expanded = !product.expanded
                // The load request is sent only for items with an id. The toggle and the rebind
                // happen either way, using the position captured at bind time.
                product.id?.let {
                    listener.onSelectionChanged(
                        it.toInt(),
                        index
                    )
                }
                notifyItemChanged(index)
            }
        }
    }
}
