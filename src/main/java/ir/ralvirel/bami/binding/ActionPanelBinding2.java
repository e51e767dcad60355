/*
 * Binds an action panel layout that has no data variables. The static id table tells mapBindings
 * which slot each view goes into, and the private constructor casts those slots into
 * ActionBaseBinding's fields. invalidateAll schedules a single executeBindings pass, which only
 * clears the dirty flag. onFieldChange observes nothing, so after that pass hasPendingBindings
 * reports false until invalidateAll is called again.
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

public class ActionPanelBinding2 extends ActionBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_container, 1);
    sViewsWithIds.put(R.id.cover_image, 2);
    sViewsWithIds.put(R.id.action_title, 3);
    sViewsWithIds.put(R.id.play_icon, 4);
    sViewsWithIds.put(R.id.download_engine, 5);
    sViewsWithIds.put(R.id.download_text, 6);
    sViewsWithIds.put(R.id.download_texts, 7);
    sViewsWithIds.put(R.id.action_button, 8);
    sViewsWithIds.put(R.id.progress_bar, 9);
    sViewsWithIds.put(R.id.frame_container, 10);
    sViewsWithIds.put(R.id.secondary_button, 11);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * Walks the inflated view tree once and hands the filled slot array to the private constructor.
   */
  public ActionPanelBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActionPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatButton) bindings[10]
      , (androidx.appcompat.widget.AppCompatButton) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (android.widget.LinearLayout) bindings[8]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (android.widget.ProgressBar) bindings[11]
      , (android.widget.FrameLayout) bindings[5]
      , (androidx.appcompat.widget.AppCompatButton) bindings[7]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (android.widget.RelativeLayout) bindings[1]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the marker tag the root carried when mapBindings located it; setRootTag then attaches
    // this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the initial -1L with the single 0x1 flag and schedules the first pass.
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
    // There are no expressions to evaluate; zeroing the flag is what makes hasPendingBindings
    // return false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
