/*
 * Binds a keyboard input layout whose overlay FrameLayout is shown or hidden by a
 * MutableLiveData<Boolean> state. setViewModelState registers the LiveData in observed slot 0,
 * stores it and sets bit 0x1. When the LiveData later changes, onFieldChange routes slot 0 to
 * onChangeViewModelState, which sets the same bit. executeBindings then reads the current value
 * and sets the overlay to VISIBLE for true, and to GONE for false or null. Bit 0x2 is the
 * full-refresh bit that invalidateAll sets.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;

import ir.ralvirel.bami.util.keyboard.CustomKeyboard;

public class KeyboardBindingImpl extends KeyboardInputBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indices in the bindings array. Views 2 to 9 are located by id; indices 0
     * and 1 are not in this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296808, 2);
        sViewsWithIds.put(2131296809, 3);
        sViewsWithIds.put(2131296907, 4);
        sViewsWithIds.put(2131296906, 5);
        sViewsWithIds.put(2131296669, 6);
        sViewsWithIds.put(2131296970, 7);
        sViewsWithIds.put(2131296969, 8);
        sViewsWithIds.put(2131297222, 9);
    }

    private long mDirtyFlags = -1L;

    public KeyboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private KeyboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 holds the state LiveData.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[6]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (CustomKeyboard) bindings[5]
                , (LinearLayout) bindings[4]
                , (EditText) bindings[8]
                , (TextInputLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (Button) bindings[9]
        );
        this.contentLayout.setTag(null);
        this.overlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the id reported when the LiveData itself changes, so any new value sets bit
     * 0x1. Returning true then makes the binding request a rebind.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<Boolean> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModelState(androidx.lifecycle.MutableLiveData<Boolean> ViewModelState) {
        // Registering before storing moves the observer from any previous LiveData in slot 0 to
        // this one. A null argument only removes the old registration.
        updateLiveDataRegistration(0, ViewModelState);
        this.viewModelState = ViewModelState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelStateGet = null;
        LiveData<Boolean> viewModelState = this.viewModelState;

        int viewModelStateViewVISIBLEViewGONE = 0;
        Boolean viewModelStateGetBoolean = false;

        // The 0x3 mask joins the state bit 0x1 and the refresh bit 0x2; with neither bit set, the
        // overlay is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null LiveData and a null value both end up as false after safeUnbox, which hides
            // the overlay.
            if (viewModelState != null) {
                viewModelStateGet = viewModelState.getValue();
            }


            viewModelStateGetBoolean = safeUnbox(viewModelStateGet);
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelStateGetBoolean) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // the overlay is shown only while the state holds true
            viewModelStateViewVISIBLEViewGONE = viewModelStateGetBoolean ? View.VISIBLE : View.GONE;
        }
        // Example: a LiveData holding true gives VISIBLE. Posting false then sets 0x1 through
        // onChangeViewModelState, and the next pass gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.overlayLayout.setVisibility(viewModelStateViewVISIBLEViewGONE);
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
            // Replaces the flags with 0x2 alone; the 0x3 mask still catches it, so the overlay
            // visibility is reapplied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
