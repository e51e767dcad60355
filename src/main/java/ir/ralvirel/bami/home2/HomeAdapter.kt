/*
 * Shows categories in a RecyclerView. loadCategories replaces the whole backing list and redraws
 * it, and each row's holder binds its Category through data binding and forwards taps to the
 * listener given to the constructor.
 */
package ir.ralvirel.bami.home2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.CategoryItemBinding4
import ir.ralvirel.bami.data.model.Category

/** The home list of categories; a tap passes the category's id and title to the listener. */
class HomeAdapter(private val listener: HomeItemClickListener) : RecyclerView.Adapter<HomeAdapter.CategoryViewHolder>() {
    /**
     * The adapter owns this list. loadCategories copies the elements in, so later changes to the
     * caller's list don't show here until the next load.
     */
    private val categories = ArrayList<Category>()

    fun loadCategories(list: List<Category>) {
        categories.clear()
        categories.addAll(list)
        // Every row is redrawn, since the whole list may have changed and no diffing is done.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = DataBindingUtil.inflate<CategoryItemBinding4>(LayoutInflater.from(parent.context), R.layout.home_item, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    inner class CategoryViewHolder(private val binding: CategoryItemBinding4) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: Category) {
            binding.setCategory(category)
            binding.executePendingBindings()
            // A null id is passed as 0, so the listener always gets an Int. The title may still be
            // null.
            binding.container.setOnClickListener { listener.onItemClick(category.id ?: 0, category.title) }
        }
    }
}
