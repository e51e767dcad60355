/*
 * Binds a product detail info layout that declares no data variables, so its work is resolving
 * views. mapBindings fills 14 slots using the id table, and the private constructor casts them
 * into ProductInfoBinding's fields. The one executeBindings pass scheduled by the constructor only
 * clears the dirty flag. onFieldChange has no observed slots and returns false for every change,
 * so no data change triggers a later pass.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class DetailInfoBinding2 extends ProductInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 13 come from ids; slot 0 is reserved for the root ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cover_layout, 1);
    sViewsWithIds.put(R.id.category_divider, 2);
    sViewsWithIds.put(R.id.category_label, 3);
    sViewsWithIds.put(R.id.category_text, 4);
    sViewsWithIds.put(R.id.author_label, 5);
    sViewsWithIds.put(R.id.author_text, 6);
    sViewsWithIds.put(R.id.date_layout, 7);
    sViewsWithIds.put(R.id.date_hand, 8);
    sViewsWithIds.put(R.id.date_text, 9);
    sViewsWithIds.put(R.id.barrier, 10);
    sViewsWithIds.put(R.id.title_text, 11);
    sViewsWithIds.put(R.id.reference_text, 12);
    sViewsWithIds.put(R.id.tags_group, 13);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public DetailInfoBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 14 must stay one above the largest slot in the table (13), or mapBindings has no
    // room for that view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private DetailInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match ProductInfoBinding's constructor parameters one for one. The
    // slot numbers, not the field names, decide which view each parameter receives.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.Barrier) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
      , (android.view.View) bindings[2]
      , (androidx.constraintlayout.widget.Group) bindings[13]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the lone 0x1 flag, replacing the initial -1L, and schedules the pass that clears it.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to evaluate, zeroing the flag is the whole pass; hasPendingBindings then stays
    // false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
