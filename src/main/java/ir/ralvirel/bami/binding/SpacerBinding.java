/*
 * Binds a layout with a single root view and no variables or observed values, so each pass only
 * clears the dirty flag. hasPendingBindings stays true from invalidateAll until the next
 * executeBindings.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SpacerBinding extends PlaceholderBinding2 {
    private static final SparseIntArray sViewsWithIds = null;
    private static final IncludedLayouts sIncludes = null;
    private long mDirtyFlags = -1L;
    private final View mView;

    public SpacerBinding(DataBindingComponent bindingComponent, View view) {
        // One slot holds the root view; there are no includes and no id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, (IncludedLayouts) sIncludes, (SparseIntArray) sViewsWithIds));
    }

    private SpacerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // No local field slots are reserved, matching onFieldChange, which returns false for every
        // call.
        super(bindingComponent, view, 0);
        this.mView = (View) bindings[0];
        this.mView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; setting it is what makes hasPendingBindings report true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
