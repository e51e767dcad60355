/*
 * Binds a layout that includes the connection_error layout and holds tab and container views, with
 * no variables of its own. Its one observed field is the included binding in slot 0. Each pass
 * clears the local flags and runs the include's pending bindings. Invalidation, the lifecycle
 * owner and pending-binding checks are all forwarded to that include.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;

import ir.ralvirel.bami.R;

public class TabsBinding2 extends TabsBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    static {
        // The connection_error layout sits inside the root view. Its binding takes slot 1, which
        // the constructor passes as the include.
        sIncludes.setIncludes(0, new String[]{"connection_error"}, new int[]{1}, new int[]{R.layout.connection_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296941, 2);
        sViewsWithIds.put(2131297282, 3);
        sViewsWithIds.put(2131297280, 4);
    }

    public TabsBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, (IncludedLayouts) sIncludes, sViewsWithIds));
    }

    private TabsBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field slot is reserved, matching the single case in onFieldChange.
        super(bindingComponent, view, 1, (BaseProductBinding) bindings[1], (LinearLayout) bindings[2], (FrameLayout) bindings[4], (TabLayout) bindings[3]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (this.include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The include is invalidated too, so the next pass, which ends with
        // executeBindingsOn(include), redraws it.
        this.include.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeConnectionError((BaseProductBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeConnectionError(BaseProductBinding connectionErrorBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 marks a change inside the include. executeBindings clears it and reruns the
            // include's bindings.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same lifecycle owner, so any LiveData it binds is observed with
        // that owner.
        this.include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.include);
    }
}
