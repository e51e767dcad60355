/*
 * Holds a PIN entry field and a button inside a LinearLayout root and binds no data. Its dirty
 * flags only mark whether a first pass is pending, and executeBindings merely clears them.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public class PinEntryButtonBinding2 extends AbstractPinEntryButtonBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the root view from slot 0. The view whose id is contentLayout is a different one: the
     * PinEntryEditText in slot 1.
     */
    private final LinearLayout contentLayout;
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.deactivateButton, 2);
    }

    public PinEntryButtonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }

    private PinEntryButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the deactivate button and slot 1 the PIN field. A cast here fails if the
        // layout's view types differ.
        super(bindingComponent, root, 0, (MaterialButton) bindings[2], (PinEntryEditText) bindings[1]);
        this.mDirtyFlags = -1L;
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
            this.mDirtyFlags = 0L;
        }
    }
}
