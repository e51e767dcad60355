/*
 * Binds a LinearLayout that holds a PIN entry field and a confirm button. The three mapped slots
 * are the root (0), the PinEntryEditText (1) and the MaterialButton (2). They are passed to
 * PinEntryButtonBinding with the button first, then the field. No variables or observers exist
 * here, so a rebind pass only clears the flag set by invalidateAll.
 */
package ir.ralvirel.bami.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class PinEntryBinding4 extends PinEntryButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must agree with the casts in the private constructor. The count of 3
        // passed to mapBindings adds the root at slot 0.
        sViewsWithIds.put(R.id.pin, 1);
        sViewsWithIds.put(R.id.confirm, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 reports pending bindings until the first pass.
     */
    private long dirtyFlags = -1;

    @SuppressLint("RestrictedApi")
    public PinEntryBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PinEntryBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, and the argument order is button first, then field, not slot
        // order.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (ir.ralvirel.bami.util.pinentry.PinEntryEditText) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root layout's tag is cleared after mapping and before setRootTag runs.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // 0x1 is the single dirty bit this class uses.
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all the pass does, because no expressions are bound.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
