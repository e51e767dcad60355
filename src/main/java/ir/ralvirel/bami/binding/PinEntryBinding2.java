/*
 * Concrete binding for a PIN entry screen that ties a PasswordViewModel's loading LiveData to the
 * submit button and progress bar. While loading, the button is disabled and the bar shown;
 * otherwise the button is enabled and the bar is gone. setViewModel marks bit 1 dirty, a loading
 * change reported through onFieldChange marks bit 0, and invalidateAll marks bit 2.
 * executeBindings takes and clears the flags under the lock, re-reads the LiveData, re-registers
 * its observer in slot 0, and applies both view states.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.presentation.parentcontrol.changepassword.PasswordViewModel;
import ir.ralvirel.bami.util.keyboard.CustomKeyboard;
import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public class PinEntryBinding2 extends PinEntryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen views are located by id into slots 3 to 17 of the eighteen-slot bindings array.
     * Slots 0 to 2 come from tags: slot 1 is cast to the MaterialButton and slot 2 to the
     * ProgressBar.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296669, 3);
        sViewsWithIds.put(2131296512, 4);
        sViewsWithIds.put(2131297372, 5);
        sViewsWithIds.put(2131296681, 6);
        sViewsWithIds.put(2131296873, 7);
        sViewsWithIds.put(2131296881, 8);
        sViewsWithIds.put(2131296516, 9);
        sViewsWithIds.put(2131297384, 10);
        sViewsWithIds.put(2131296682, 11);
        sViewsWithIds.put(2131296518, 12);
        sViewsWithIds.put(2131297386, 13);
        sViewsWithIds.put(2131296684, 14);
        sViewsWithIds.put(2131296795, 15);
        sViewsWithIds.put(2131296907, 16);
        sViewsWithIds.put(2131296906, 17);
    }

    public PinEntryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PinEntryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the loading LiveData. The casts
        // fix each slot's view type, so a layout change that moves a view to another slot fails
        // here with a ClassCastException.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[1]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[3]
                , (PinEntryEditText) bindings[6]
                , (PinEntryEditText) bindings[11]
                , (PinEntryEditText) bindings[14]
                , (Guideline) bindings[15]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (CustomKeyboard) bindings[17]
                , (LinearLayout) bindings[16]
                , (ConstraintLayout) bindings[0]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[13]);
        this.submitButton.setTag(null);
        this.container.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Starting fully dirty means the first pass enables the button and hides the progress bar
        // even if setViewModel is never called, because a null loading value unboxes to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone stands for invalidate all and falls inside the 0x7 mask that
            // executeBindings checks.
            mDirtyFlags = 0x4L;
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
    public void setViewModel(PasswordViewModel ViewModel) {
        // The setter does not touch the observer; the LiveData registration moves to the new view
        // model only when executeBindings runs.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, matching the updateLiveDataRegistration(0, ...) call
        // in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<Boolean> ViewModelLoading, int fieldId) {
        // LiveData observers report field id 0; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving during the rebind
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingGet = null;
        BaseViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = false;
        boolean viewModelLoadingGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = false;
        int progressBarVisibility = 0;

        // Mask 0x7 covers all three bits, so any dirty state recomputes both the button and the
        // progress bar.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            // Registering on every pass moves the observer to the current view model's LiveData; a
            // null view model unregisters slot 0.
            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingGet = viewModelLoading.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoadingGet);
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // the progress bar is shown only while loading
            progressBarVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet ? View.VISIBLE : View.GONE;
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
            viewModelLoadingGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
        }
        // Example: with loading true the button gets false and the bar View.VISIBLE; with false or
        // null the button is enabled and the bar is GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.submitButton.setEnabled(viewModelLoadingGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    // bit 0: viewModel.loading, bit 1: viewModel, bit 2: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
