/*
 * Shows PromotionalContainer items in a RecyclerView and reports a tapped row to a
 * DetailListener.PromotionListener with the full list and its index. setPromotions swaps in the
 * list. Each bind stores its position on the holder, which is itself the click handler for the
 * row's root layout.
 */
package ir.ralvirel.bami.presentation.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.PromotionBaseBinding as ProductDetailPromotionItemBinding
import ir.ralvirel.bami.data.model.PromotionalContainer

class PromotionAdapter(private val listener:DetailListener.PromotionListener):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var promotions:ArrayList<PromotionalContainer> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.product_detail_promotion_item,
                parent, false) as ProductDetailPromotionItemBinding
        return PromotionViewHolder(binding)
    }

    /**
     * The caller's list object is kept rather than copied, so changes made to it later show up
     * here; null keeps the current list.
     */
    fun setPromotions(items:ArrayList<PromotionalContainer>?){
        items?.run {
            promotions = this
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return promotions.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates a PromotionViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PromotionViewHolder).bind(position)
    }

    inner class PromotionViewHolder(private val binding:ProductDetailPromotionItemBinding):RecyclerView.ViewHolder(binding.root),
            View.OnClickListener{

        /**
         * Updated on each bind, so onClick reports the position the holder was last bound to.
         */
        private var position = 0

        fun bind(position:Int){
            this.position = position
            val item = promotions[position]
            binding.promotion = item
            binding.rootLayout.setOnClickListener(this)
            // Hidden first because holders are recycled; the icon shows again only when the item
            // has a non-null video.
            binding.detailPreviewPlayIcon.visibility = View.GONE
            item.video?.run {
                binding.detailPreviewPlayIcon.visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View?) {
            listener.onPromotionSelected(promotions, position)
        }

    }
}
