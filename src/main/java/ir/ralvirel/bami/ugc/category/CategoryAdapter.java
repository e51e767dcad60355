/*
 * Shows a list of categories in a RecyclerView and reports taps on a category's card to a
 * listener. The adapter owns one list of categories that updateCategories swaps in and then
 * redraws in full. Each view holder reads from that shared list by position, both when it binds
 * and again when its card is tapped. The listener is fixed at construction.
 */
package ir.ralvirel.bami.ugc.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.binding.CategoryBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final CategoryActionListener categoryListener;
    /**
     * Never null: it is created empty in the constructor and afterwards only cleared and refilled,
     * so getItemCount can size it directly.
     */
    private ArrayList<Category> categories;


    public CategoryAdapter(CategoryActionListener listener) {
        this.categories = new ArrayList<>();
        this.categoryListener = listener;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder viewHolder, int index) {
        viewHolder.bind(index);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131493130, viewGroup, false);
        return new CategoryViewHolder((CategoryBinding) binding);
    }


    public final void updateCategories(List<Category> list) {
        Collection collection = this.categories;
        boolean hasItems = true;
        // The clear runs only when there are items; either way the list ends up holding exactly
        // the passed items, so 3 old and 2 new give 2 rows.
        if (collection == null || collection.isEmpty()) {
            hasItems = false;
        }
        if (hasItems) {
            this.categories.clear();
        }
        this.categories.addAll(list);
        // Redraws the whole list, since the old and new items are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final CategoryBinding binding;

        public CategoryViewHolder(CategoryBinding categoryBinding) {
            super(categoryBinding.getRoot());
            this.binding = categoryBinding;
        }

        public final void bind(int index) {
            CategoryBinding categoryBinding = this.binding;
            categoryBinding.setCategory(categories.get(index));
            categoryBinding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Looks the item up again at click time from the shared list, using the
                    // position captured when the row was bound.
                    categoryListener.onCategoryClick(categories.get(index));
                }
            });
        }
    }


}
