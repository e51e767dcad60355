/*
 * Binds a screen with two pin entry fields, a custom keyboard, a confirm button, a progress bar
 * and an included toolbar layout held as headerLayout. setParentControlState stores a
 * SetPasswordViewModel and sets bit 0x4. executeBindings then takes the model's loading LiveData,
 * registers it in observed slot 1, and while the value is true shows the progress bar and disables
 * the confirm button. Bit 0x8 is the full-refresh bit from invalidateAll, and only that bit writes
 * the header text. The lifecycle owner, the pending check and invalidation are all passed on to
 * the header binding.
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
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.presentation.parentcontrol.changepassword.SetPasswordViewModel;
import ir.ralvirel.bami.util.keyboard.CustomKeyboard;
import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public class PinEntryScreenBindingImpl extends PinEntryBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include listed in the array is placed at binding index 4 inside the view at index 1;
        // the last int is the layout resource for that include.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
                1
                , new String[]{"toolbar_back"}
                , new int[]{4}
                , new int[]{2131493127});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296880, 5);
        sViewsWithIds.put(2131296878, 6);
        sViewsWithIds.put(2131296519, 7);
        sViewsWithIds.put(2131297375, 8);
        sViewsWithIds.put(2131296683, 9);
        sViewsWithIds.put(2131297386, 10);
        sViewsWithIds.put(2131296684, 11);
        sViewsWithIds.put(2131296795, 12);
        sViewsWithIds.put(2131296907, 13);
        sViewsWithIds.put(2131296906, 14);
    }

    private long mDirtyFlags = -1L;

    public PinEntryScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PinEntryScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, dispatched in onFieldChange: slot 0 goes to the header handler and
        // slot 1 to the loading LiveData handler.
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[2]
                , (LinearLayout) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (PinEntryEditText) bindings[9]
                , (PinEntryEditText) bindings[11]
                , (Guideline) bindings[12]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (CustomKeyboard) bindings[14]
                , (LinearLayout) bindings[13]
                , (ConstraintLayout) bindings[0]
                , (ProgressBar) bindings[3]
                , (TextItemBinding) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
        );
        this.confirmButton.setTag(null);
        this.pinContainer.setTag(null);
        this.buttonContainer.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderLayout((TextItemBinding) object, fieldId);
            case 1:
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * A change the header reports with fieldId 0 sets bit 0x1. That bit falls outside both masks
     * in executeBindings, so it only leads to the executeBindingsOn call at the end.
     */
    private boolean onChangeHeaderLayout(TextItemBinding HeaderLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which the 0xe mask picks up, so the progress bar and the button are recomputed
     * from the new value.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header gets the same owner, so any LiveData it binds is observed under this
        // screen's lifecycle.
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setParentControlState(SetPasswordViewModel parentControlState) {
        this.parentControlState = parentControlState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingGet = null;
        // The field is read as BaseViewModel, so only getLoading from the base type is used here.
        BaseViewModel parentControlState = this.parentControlState;
        boolean parentControlStateIsLoading = false;
        int progressBarVisibility = 0;
        boolean confirmButtonEnabled = false;

        // The 0xe mask covers the loading bit, the view-model bit and the refresh bit; the header
        // bit 0x1 alone skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

            if (parentControlState != null) {
                // Whenever this block runs, the LiveData is fetched again and registered in slot
                // 1, which drops the observer on any earlier LiveData. With a null view model, the
                // slot is cleared.
                viewModelLoading = parentControlState.getLoading();
            }
            updateLiveDataRegistration(1, viewModelLoading);


            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.getValue();
            }


            // A null view model, a null LiveData and a null value all become false here, so the
            // progress bar is hidden and the button enabled.
            parentControlStateIsLoading = safeUnbox(viewModelLoadingGet);
            if ((dirtyFlags & 0xeL) != 0) {
                if (parentControlStateIsLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // progress is shown and the confirm button disabled while loading
            progressBarVisibility = parentControlStateIsLoading ? View.VISIBLE : View.GONE;
            confirmButtonEnabled = safeUnbox(!parentControlStateIsLoading);
        }

        if ((dirtyFlags & 0xeL) != 0) {

            this.confirmButton.setEnabled(confirmButtonEnabled);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Written only on a full refresh, because no variable feeds the header text; the
            // string comes from the root view's resources.
            this.headerLayout.setText(getRoot().getResources().getString(2131755452));
        }
        // Runs the header's pending bindings in the same pass, after this binding's own views are
        // updated.
        ViewDataBinding.executeBindingsOn(this.headerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also reports pending when only the header has work, so callers that wait on this
            // binding cover both.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, so a full refresh also rebinds its views.
        headerLayout.invalidateAll();
        requestRebind();
    }

}
