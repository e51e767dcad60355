/*
 * Binds a layout that has only a root ConstraintLayout and no variables or observed data, so each
 * method only keeps the dirty-bit bookkeeping the base class expects. invalidateAll() sets a
 * single bit and requests a rebind, and executeBindings() just clears it.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class RootLayoutBinding extends PlainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by ID, so mapBindings() fills only slot 0, with the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the bits is the whole pass; afterwards
        // hasPendingBindings() returns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 stands for a full rebind; hasPendingBindings() reports true until the next
            // executeBindings().
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    public RootLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private RootLayoutBinding(DataBindingComponent bindingComponent,
                              View view, Object[] bindings) {
        // Zero observed slots, which matches onFieldChange() never handling a change.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
