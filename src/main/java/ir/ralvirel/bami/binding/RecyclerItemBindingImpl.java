/*
 * Binding for a LinearLayout root that holds a TextView and a RecyclerView, passed up to
 * TextRecyclerBinding. Both child views are located through the id table in the static block, and
 * the root is kept privately as container. No variables are bound, so executeBindings just resets
 * mDirtyFlags. invalidateAll sets 0x1 and requests a rebind.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemBindingImpl extends TextRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The two ids map to binding indices 1 and 2, which the private constructor casts to
        // TextView and RecyclerView; index 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296770, 1);
        sViewsWithIds.put(2131296771, 2);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout container;

    public RecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots hold the root at index 0 and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        // Kept in this class because the superclass constructor receives only the two child views.
        this.container = (LinearLayout) bindings[0];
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
