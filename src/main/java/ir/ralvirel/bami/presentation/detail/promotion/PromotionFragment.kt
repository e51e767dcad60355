/*
 * Inflates the promotion pager and lets data binding hand the argument list to a fresh
 * PromotionPagerAdapter; the start page is chosen only after the bindings run.
 */
package ir.ralvirel.bami.presentation.detail.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.PromotionPagerBinding

/** Full-screen pager over the "promotionList" argument, opened at "index"; the close button goes back. */
class PromotionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<PromotionPagerBinding>(inflater, R.layout.fragment_promotion, container, false)
        binding.viewPager.adapter = PromotionPagerAdapter()
        binding.setPromotions(requireArguments().getParcelableArrayList("promotionList"))
        // Runs the binding now, so the pager holds its pages before currentItem is set; an empty
        // pager would ignore the index.
        binding.executePendingBindings()
        binding.viewPager.currentItem = requireArguments().getInt("index")
        // Closing pops this fragment off the back stack.
        binding.imageView.setOnClickListener { parentFragmentManager.popBackStack() }
        return binding.root
    }
}
