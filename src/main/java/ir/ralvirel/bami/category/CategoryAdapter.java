/*
 * Feeds a RecyclerView with categories and puts an extra category, built in the constructor from
 * the given id, at the head of each batch. Each row binds through CategoryItemBinding3. Its view
 * holder reads the adapter's shared list by position and highlights position 0 once while
 * pendingFirstSelect is set. Taps go to the CategoryClickListener with the category id, the title
 * view and the bind-time position. The list starts empty and fills through addCategories, which
 * refreshes every row.
 */
package ir.ralvirel.bami.category;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.binding.CategoryItemBinding3;
import ir.ralvirel.bami.data.model.Category;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Extra category put at the head of each batch that addCategories adds. Its id comes from the
    * constructor, and it is marked visible.
    */
   private final Category allCategory;
   private final CategoryClickListener callback;
   private final ArrayList<Category> categories;
   /**
    * Stays true until position 0 is first bound, so the highlight and onFirstItemShown run once
    * per adapter unless setPendingFirstSelect turns the flag back on.
    */
   private boolean pendingFirstSelect;

   public CategoryAdapter(CategoryClickListener callback, int allCategoryId) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.callback = callback;
      this.categories = new ArrayList();
      // Stable ids come from getItemId, which returns the position itself.
      this.setHasStableIds(true);
      this.pendingFirstSelect = true;
      this.allCategory = new Category();
      this.allCategory.setVisible(true);
      this.allCategory.setId(allCategoryId);
      this.allCategory.setTitle("همه");
   }

   public static final CategoryClickListener getCallback(CategoryAdapter adapter) {
      return adapter.callback;
   }

   public static final ArrayList getCategories(CategoryAdapter adapter) {
      return adapter.categories;
   }

   public static final boolean isPendingFirstSelect(CategoryAdapter adapter) {
      return adapter.pendingFirstSelect;
   }

   public static final void setPendingFirstSelect(CategoryAdapter adapter, boolean pendingFirstSelect) {
      adapter.pendingFirstSelect = pendingFirstSelect;
   }

   /**
    * A null list is ignored. Otherwise the extra category goes in before the given ones, so
    * passing three categories adds four rows, with the extra one first; notifyDataSetChanged then
    * rebinds every row.
    */
   public final void addCategories(List<Category> categories) {
      if (categories == null) {
         return;
      }

      this.categories.add(this.allCategory);
      this.categories.addAll(categories);
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.categories.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      ((CategoryViewHolder) viewHolder).bind(i);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
      // Inflates the row layout by resource id. The result is cast to CategoryItemBinding3, so the
      // layout must produce that binding class.
      ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131492916, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026t_item, viewGroup, false)");
      CategoryItemBinding3 binding = (CategoryItemBinding3)inflated;
      return (RecyclerView.ViewHolder)(new CategoryViewHolder(binding));
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   public final class CategoryViewHolder extends RecyclerView.ViewHolder {
      private final CategoryItemBinding3 binding;
      private Category category;

      public CategoryViewHolder(CategoryItemBinding3 binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      public static final CategoryItemBinding3 getBinding(CategoryViewHolder holder) {
         return holder.binding;
      }

      public static final Category getCategory(CategoryViewHolder holder) {
         return holder.category;
      }

      public final void bind(final int position) {
         // Reads the adapter's shared list by position, and the binding gets the category only
         // when the entry is non-null.
         Category category = (Category)CategoryAdapter.getCategories(CategoryAdapter.this).get(position);
         this.category = category;
         if (category != null) {
            this.binding.setCategory(category);
         }
         // The first item is highlighted once, when it is first shown
         if (position == 0 && CategoryAdapter.this.pendingFirstSelect) {
            // The flag is cleared before the callback, so later rebinds of position 0, such as
            // after scrolling back, do not run this block again.
            CategoryAdapter.this.pendingFirstSelect = false;
            this.binding.title.setTextColor(Color.parseColor("#905DEB"));
            CategoryClickListener listener = CategoryAdapter.getCallback(CategoryAdapter.this);
            TextView name = this.binding.title;
            Intrinsics.checkNotNullExpressionValue(name, "binding.categoryName");
            listener.onFirstItemShown(name);
         }

         this.binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               CategoryClickListener listener = CategoryAdapter.getCallback(CategoryAdapter.this);
               Category clicked = CategoryViewHolder.getCategory(CategoryViewHolder.this);
               Integer id;
               int categoryId;
               // A missing category or a null id is reported as id 0.
               if (clicked != null && (id = clicked.getId()) != null) {
                  categoryId = id;
               } else {
                  categoryId = 0;
               }
               TextView name = CategoryViewHolder.getBinding(CategoryViewHolder.this).title;
               Intrinsics.checkNotNullExpressionValue(name, "binding.categoryName");
               // position is the value captured at bind time, not the holder's current adapter
               // position.
               listener.onCategoryClick(categoryId, name, position);
            }
         });
      }
   }
}
