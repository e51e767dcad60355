/*
 * Keeps a growing list of promotions and builds one data-bound page per entry when ViewPager asks
 * for it. The page's root view doubles as the key that ViewPager passes back to isViewFromObject
 * and destroyItem.
 */
package ir.ralvirel.bami.presentation.detail.promotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.PromotionalItemBinding2
import ir.ralvirel.bami.data.model.PromotionalContainer

/** The promotion pages: each page is a promotion item bound to one PromotionalContainer. */
class PromotionPagerAdapter : PagerAdapter() {
    private val promotions = ArrayList<PromotionalContainer>()

    fun addPromotions(list: List<PromotionalContainer>) {
        // Appends rather than replaces, so two calls show both lists one after the other.
        promotions.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = promotions.size

    /**
     * instantiateItem returns the page view itself, so identity is the match.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<PromotionalItemBinding2>(
            LayoutInflater.from(container.context), R.layout.fragment_promotion_item, container, false)
        binding.setPromotion(promotions[position])
        // Binds at once so the page is filled before ViewPager measures it.
        binding.executePendingBindings()
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
