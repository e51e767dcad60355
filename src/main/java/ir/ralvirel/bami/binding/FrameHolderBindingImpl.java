/*
 * Binding for a layout whose single bound view is a FrameLayout root, handed to
 * FrameContainerBinding as container. No variables or observables are bound, so executeBindings
 * only clears mDirtyFlags. invalidateAll sets 0x1 and requests a rebind, and hasPendingBindings
 * stays true until that pass runs.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameHolderBindingImpl extends FrameContainerBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }

    /**
     * Starts at -1, so the binding counts as pending even before invalidateAll narrows the value
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FrameHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FrameHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Removes the tag on the bound view once mapBindings has located it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
