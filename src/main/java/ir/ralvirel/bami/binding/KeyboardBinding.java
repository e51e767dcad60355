/*
 * Binds the keyboard panel layout and drives one variable, a MutableLiveData<Boolean>, onto the
 * frame's visibility. setVisible stores the LiveData, registers it as local field 0 and sets dirty
 * bit 0x1. When the LiveData later emits, onFieldChange routes field 0 to onChangeVisible, which
 * sets the same bit. executeBindings takes and clears the flags under the lock, reads the current
 * value and shows the frame for true, or hides it with GONE for false, a null value or a null
 * LiveData. invalidateAll uses bit 0x2, and the guard mask 0x3 covers both bits.
 */
package ir.ralvirel.bami.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;

public class KeyboardBinding extends KeyboardPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 10 come from this table. Slots 0 and 1 have no entry and reach the superclass
        // as the ConstraintLayout and the FrameLayout, so mapBindings is asked for 11 slots.
        sViewsWithIds.put(R.id.top_background, 2);
        sViewsWithIds.put(R.id.bottom_background, 3);
        sViewsWithIds.put(R.id.customkeyboard, 5);
        sViewsWithIds.put(R.id.customkeyboard_frame, 4);
        sViewsWithIds.put(R.id.hidden_keyboard, 6);
        sViewsWithIds.put(R.id.keyboard_label, 7);
        sViewsWithIds.put(R.id.keyboard_pin, 8);
        sViewsWithIds.put(R.id.text, 9);
        sViewsWithIds.put(R.id.error, 10);
    }

    /**
     * -1 keeps hasPendingBindings true until the first pass clears it.
     */
    private long dirtyFlags = -1;

    @SuppressLint("RestrictedApi")
    public KeyboardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private KeyboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the count of observed local fields, matching the single registration in
        // setVisible. Each cast must agree with the slot table above: for example, slot 9 is the
        // PinEntryEditText and slot 5 is the CustomKeyboard.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (ir.ralvirel.bami.util.keyboard.CustomKeyboard) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (ir.ralvirel.bami.util.pinentry.PinEntryEditText) bindings[9]
                , (android.widget.TextView) bindings[7]
        );
        // Tags are cleared on the two views taken from slots 0 and 1 once mapping is done.
        this.container.setTag(null);
        this.frame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Sets only the full-invalidate bit 0x2. Because executeBindings tests 0x3,
                    // this still refreshes the frame even if setVisible was never called. In that
                    // case the frame becomes GONE.
                    dirtyFlags = 0x2L;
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
    public void setVisible(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> Visible) {
        // Registers the LiveData under local field 0, the same id that onFieldChange switches on,
        // so its emissions reach onChangeVisible.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) Visible);

        this.mVisible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Visible, int fieldId) {
        switch (fieldId) {
            // A BR._all change sets bit 0x1 and returns true, which makes the framework schedule a
            // rebind. Other field ids are ignored.
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> visible = mVisible;
        java.lang.Boolean visibleGet = null;
        int visibleViewVISIBLEViewGONE = 0;

        // Either the variable bit 0x1 or the full-invalidate bit 0x2 is enough to recompute the
        // visibility.
        if ((dirtyFlags & 0x3L) != 0) {



                if (visible != null) {
                    // read visible.getValue()
                    visibleGet = visible.getValue();
                }


                // read ViewDataBinding.safeUnbox(visible.getValue())
                boolean visibleGetBoolean = ViewDataBinding.safeUnbox(visibleGet);
            // Records the chosen branch in the local copy only: 0x8 for true, 0x4 for false.
            if((dirtyFlags & 0x3L) != 0) {
                if(visibleGetBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ViewDataBinding.safeUnbox(visible.getValue()) ? View.VISIBLE : View.GONE
                visibleViewVISIBLEViewGONE = ((visibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a LiveData holding true gives VISIBLE. Holding false or null, or having no
            // LiveData at all, gives GONE, because safeUnbox maps null to false.
            this.frame.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }
}
