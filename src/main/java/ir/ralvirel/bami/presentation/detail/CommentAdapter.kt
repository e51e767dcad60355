/*
 * Holds the comments shown for a product and binds each one to a comment row with its own reply
 * list. The first page is set once, and later pages are appended while the shared pagination
 * listener's state is updated.
 */
package ir.ralvirel.bami.presentation.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.BaseCommentBinding as ProductDetailCommentItemBinding
import ir.ralvirel.bami.data.model.Comment
import ir.ralvirel.bami.util.PaginationScrollListener

class CommentAdapter : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {
    private val comments = ArrayList<Comment>()

    override fun getItemCount() = comments.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): CommentViewHolder {

        val binding = DataBindingUtil.inflate<ProductDetailCommentItemBinding>(
            LayoutInflater.from(viewGroup.context), R.layout.product_detail_comment_item,
            viewGroup, false
        )
        return CommentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(comments[position])
    }

    /**
     * This only fills an empty list, so a repeated delivery of the first page adds no duplicate
     * rows; null is ignored.
     */
    fun setComments(comments: List<Comment>?) {
        comments?.let {
            if (this.comments.isEmpty()) {
                this.comments.addAll(it)
                notifyDataSetChanged()
            }
        }
    }

    fun appendComments(comments: List<Comment>?) {
        if (comments == null)
            return
        with(comments) {
            // A page with fewer than 10 comments is taken as the last one; for example, 4 items
            // mark the last page and 10 do not.
            PaginationScrollListener.setLastPage(comments.size < 10)
            this@CommentAdapter.comments.addAll(this)
            // the new items start where the list ended before adding them
            notifyItemRangeInserted(this@CommentAdapter.comments.size - comments.size, comments.size)
            // Loading is cleared only after the rows are inserted, so the scroll listener may then
            // request the next page.
            PaginationScrollListener.setLoading(false)
        }
    }

    class CommentViewHolder(private val binding: ProductDetailCommentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(comment: Comment) {
            binding.comment = comment
            // Each bind attaches a new ReplyAdapter, so a recycled row never keeps the previous
            // comment's adapter.
            binding.replyList.adapter = ReplyAdapter()
        }

    }

}
