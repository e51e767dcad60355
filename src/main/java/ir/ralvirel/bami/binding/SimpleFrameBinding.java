/*
 * Binds a simple framed panel layout that has no data variables. It resolves four slots through
 * the id table and mapBindings, passes them to FrameBaseBinding, and runs a single pass that only
 * clears its dirty flag.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class SimpleFrameBinding extends FrameBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_panel, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.container_start, 3);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;

  public SimpleFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three ids above at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SimpleFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root RelativeLayout in slot 0 becomes contentPanel, slot 3 becomes containerStart and
    // slot 1 becomes containerEnd, following FrameBaseBinding's parameter order.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.RelativeLayout) bindings[0]
      , (android.widget.FrameLayout) bindings[1]
      );
    // Clears the marker tag on the root, which is also the content panel, before setRootTag stores
    // this binding there.
    this.contentPanel.setTag(null);
    setRootTag(root);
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
