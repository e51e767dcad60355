/*
 * Shows comment replies in a RecyclerView: each row inflates the comment_reply layout through data
 * binding, and its holder sets the reply on that binding. Replies only accumulate: addReplies
 * appends them and redraws the whole list, and nothing here removes any.
 */
package ir.ralvirel.bami.presentation.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.CommentReplyBinding
import ir.ralvirel.bami.data.model.CommentReply

class ReplyAdapter : RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>() {

    private val mReplies = ArrayList<CommentReply>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ReplyViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<CommentReplyBinding>(layoutInflater,
                R.layout.comment_reply, viewGroup, false)
        return ReplyViewHolder(binding)
    }

    override fun onBindViewHolder(replyViewHolder: ReplyViewHolder, i: Int) {
        replyViewHolder.bindReply(mReplies[i])
    }

    override fun getItemCount(): Int {
        return mReplies.size
    }

    /**
     * A null list is ignored; an empty one still triggers a full redraw.
     */
    fun addReplies(replies: List<CommentReply>?) {
        replies?.let {
            this.mReplies.addAll(it)
            notifyDataSetChanged()
        }
    }

    inner class ReplyViewHolder(private val binding: CommentReplyBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindReply(reply: CommentReply) {
            binding.reply = reply
        }
    }
}
