/*
 * Holds the date picker dialog's day, month and year NumberPickers and its two buttons in fields
 * for outside code to set up; no view value is bound here. Invalidation sets bit 1 and requests a
 * rebind, and executeBindings only clears the flags.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

/**
 * The date picker dialog: day, month and year pickers with the two buttons.
 */
public class PickerBinding extends NumberPickerDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three pickers take slots 1 to 3 and the positive and negative buttons slots 4 and 5;
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.day_picker, 1);
        sViewsWithIds.put(R.id.month_picker, 2);
        sViewsWithIds.put(R.id.year_picker, 3);
        sViewsWithIds.put(R.id.positive_button, 4);
        sViewsWithIds.put(R.id.negative_button, 5);
    }
    private long mDirtyFlags = -1L;

    public PickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor's parameter order, not slot order, decides the arguments: slot 4
        // (positive) first, then slots 1 and 2, slot 5 (negative), then slot 3 (year).
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (NumberPicker) bindings[1]
                , (NumberPicker) bindings[2]
                , (Button) bindings[5]
                , (NumberPicker) bindings[3]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
