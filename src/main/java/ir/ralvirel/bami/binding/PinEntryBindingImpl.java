/*
 * Binds a challenge screen to a ServerTimeViewModel. Its loading LiveData shows or hides a
 * progress bar and disables or enables two buttons, and its question ObservableField fills a text
 * view. The setter and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views tied to
 * set bits.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PinEntryBindingImpl extends FragmentChallengeBinding  {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve views are found by id only and placed in slots 5 to 16 of the 17-slot array; they
        // carry no expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296669, 5);
        sViewsWithIds.put(2131296880, 6);
        sViewsWithIds.put(2131296878, 7);
        sViewsWithIds.put(2131297396, 8);
        sViewsWithIds.put(2131296520, 9);
        sViewsWithIds.put(2131296680, 10);
        sViewsWithIds.put(2131296794, 11);
        sViewsWithIds.put(2131296874, 12);
        sViewsWithIds.put(2131297395, 13);
        sViewsWithIds.put(2131296795, 14);
        sViewsWithIds.put(2131296907, 15);
        sViewsWithIds.put(2131296906, 16);
    }

    public PinEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PinEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observables: id 0 is the loading LiveData and id 1 is the question field.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (ir.ralvirel.bami.util.pinentry.PinEntryEditText) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (ir.ralvirel.bami.util.keyboard.CustomKeyboard) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout.setTag(null);
        this.progressbar.setTag(null);
        this.textTitleHint2.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; with no view model the progress bar is GONE, both buttons
        // are enabled and the text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks 0xd and 0xe, so it alone rebinds every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No includes, so only this binding's own flags count.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ir.ralvirel.bami.presentation.parentcontrol.challenge.ServerTimeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass fetch both the loading LiveData and the question field
            // from the new model and register on them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map to bits: 0 loading LiveData 0x1, 1 question field 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeQuestionField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets the bit only for field id 0 and returns true so the base class schedules a rebind;
     * other ids return false.
     */
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuestionField(androidx.databinding.ObservableField<java.lang.String> QuestionField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes during this pass set new bits for a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> QuestionField = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled = null;
        int ViewModelEnabledViewVisibleViewGONE = 0;
        java.lang.String QuestionFieldGet = null;
        boolean viewModelEnabledGetBoolean = false;
        ir.ralvirel.bami.presentation.parentcontrol.challenge.ServerTimeViewModel viewModel = mViewModel;

        // Masks: 0xd = loading (0x1) | model set (0x4) | invalidate (0x8), and 0xe = question
        // (0x2) | model set | invalidate. Example: a new question value sets 0x2 only, so the
        // buttons and progress bar are left untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        ViewModelEnabled = viewModel.getLoading();
                    }
                    // Moves local id 0 onto this LiveData, or removes the registration when it is
                    // null; it is observed only once a lifecycle owner is set.
                    updateLiveDataRegistration(0, ViewModelEnabled);

                    // A null LiveData or null value unboxes to false.
                    viewModelEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelEnabled != null ? ViewModelEnabled.getValue() : null);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelEnabledGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    // the progress bar shows while the flag is set, the buttons work while it is not
                    ViewModelEnabledViewVisibleViewGONE = (viewModelEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // The inverse of the loading flag: loading true gives VISIBLE and disables
                    // both buttons, and false gives GONE and enables them.
                    viewModelEnabledGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelEnabledGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        QuestionField = viewModel.getQuestionField();
                    }
                    // The question field is an Observable, so it uses updateRegistration rather
                    // than the LiveData variant; local id 1 routes its changes to
                    // onChangeQuestionField.
                    updateRegistration(1, QuestionField);


                    if (QuestionField != null) {
                        // A null view model or field leaves the text null.
                        QuestionFieldGet = QuestionField.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both buttons take the same enabled value from the one loading flag.
            this.firstButton.setEnabled(viewModelEnabledGetBoolean);
            this.secondButton.setEnabled(viewModelEnabledGetBoolean);
            this.progressbar.setVisibility(ViewModelEnabledViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleHint2, QuestionFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
