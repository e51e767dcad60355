/*
 * Fills a LinearLayout with one data-bound category_item view per category, replacing what it
 * showed before; tapping an item reports that category to the given FragmentNavigator.
 */
package ir.ralvirel.bami.presentation.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.CategoryItemBinding
import ir.ralvirel.bami.data.model.Category

class TagLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    internal lateinit var inflate: CategoryItemBinding
    private var listener: FragmentNavigator? = null

    /**
     * Each call inflates a fresh binding into inflate, so the field holds the most recently added
     * item.
     */
    private fun inflateItem(listener: FragmentNavigator) {
        this.listener = listener
        val inflater = LayoutInflater.from(context)
        inflate = DataBindingUtil.inflate(inflater, R.layout.category_item, this, false)
    }

    fun bindTags(categories: List<Category>?, listener: FragmentNavigator) {
        removeAllViews()
        // A null list returns after the views are removed, leaving the layout empty, as an empty
        // list does.
        for (i in categories ?: return)
            run {
                inflateItem(listener)
                inflate.category = i
                inflate.rootLayout.setOnClickListener {
                    // Reads the field, which holds the listener from the latest bindTags call.
                    this@TagLayout.listener?.onCategorySelected(i)
                }
                addView(inflate.root)
            }
    }
}
