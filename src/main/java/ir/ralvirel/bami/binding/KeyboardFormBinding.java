/*
 * Binds an account view model to a code-entry form with a custom keyboard and an included toolbar
 * layout. The model's loading LiveData, at slot 0, decides whether the keyboard container is
 * shown. The included toolbar binding reports changes at slot 1 and is kept in step with this one:
 * it gets the same lifecycle owner, is invalidated together with this binding, has its title set
 * on a full invalidate, and runs its own bindings at the end of each pass. hasPendingBindings
 * reports pending work in either binding.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.accounts.AccountViewModel;
import ir.ralvirel.bami.util.keyboard.CustomKeyboard;

public class KeyboardFormBinding extends CodeEntryBaseBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // 1: loading live data, 2: toolbar binding, 4: view model, 8: invalidate all
    private long mDirtyFlags;
    /**
     * Only field id 0 from the loading LiveData marks bit 1; other ids return false.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Changes from the included toolbar mark bit 2, which is outside mask 13 and so updates no
     * view here, but executeBindingsOn still runs the toolbar's own pass.
     */
    private boolean onChangeToolbar(TextStateBinding keyboardState, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding's LiveData observers follow the same
        // lifecycle.
        this.keyboardState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in mask 13, so a new model makes the next pass re-read loading.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bit set during this pass for the next
            // rebind.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AccountViewModel viewModel = this.viewModel;
        // Mask 13 is bits 1, 4 and 8: loading changed, model changed or invalidateAll ran.
        final long n = 13L & mDirtyFlags;
        int visibility = 0;
        if (n != 0L) {
            LiveData<Boolean> loadingLiveData;
            if (viewModel != null) {
                loadingLiveData = viewModel.getLoadingLiveData();
            } else {
                loadingLiveData = null;
            }
            // Registering on each matching pass moves the observer to the current model's
            // LiveData, or drops it when the model is null.
            updateLiveDataRegistration(0, loadingLiveData);
            boolean isLoading;
            if (loadingLiveData == null) {
                // safeUnbox of null gives false, so with no model the keyboard container is
                // hidden.
                isLoading = safeUnbox((Boolean) null);
            } else {
                isLoading = safeUnbox(loadingLiveData.getValue());
            }
            if (n != 0L) {
                long n2;
                if (isLoading) {
                    n2 = 32L;
                } else {
                    n2 = 16L;
                }
                mDirtyFlags |= n2;
            }
            // The container is visible (0) only while loading is true and gone (8) otherwise; for
            // example, flags 4 with a model whose loading value is true give 0.
            if (!isLoading) {
                visibility = 8;
            }
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            this.keyboardContainer.setVisibility(visibility);
        }
        // The toolbar title is set from the string resource only on a full invalidate, not on each
        // model or loading change.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            this.keyboardState.setTitle(this.getRoot().getResources().getString(R.string.personal_info));
        }
        // Runs after this binding's own updates, so the included toolbar applies its pending
        // changes in the same pass.
        executeBindingsOn(this.keyboardState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after the lock is released, since the included binding keeps its own flags.
        if (this.keyboardState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Invalidating the included binding too makes its views refresh along with this one.
        this.keyboardState.invalidateAll();
        this.requestRebind();
    }

    public KeyboardFormBinding(DataBindingComponent bindingComponent, final View view) {
        // 11 slots: root, container, included toolbar and the eight id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, KeyboardFormBinding.sIncludes, KeyboardFormBinding.sViewsWithIds));
    }

    private KeyboardFormBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 2 observable slots: the loading LiveData at 0 and the toolbar binding at 1.
        super(bindingComponent, view, 2, (TextView)array[8], (Guideline)array[10], (EditText)array[7], (TextView)array[6], (LinearLayout)array[5], (CustomKeyboard)array[4], (LinearLayout)array[3], (ConstraintLayout)array[0], (FrameLayout)array[1], (TextView)array[9], (TextStateBinding)array[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        this.keyboardContainer.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            if (n != 1) {
                return false;
            }
            return this.onChangeToolbar((TextStateBinding)o, n2);
        }
        else {
            return this.onChangeLoading((MutableLiveData<Boolean>)o, n2);
        }
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(11)).setIncludes(0, new String[] { "account_toolbar" }, new int[] { 2 }, new int[] { R.layout.account_toolbar });
        // Slots 3 to 10 are the error, code input, resend, click-region and guide views; slot 2 is
        // taken by the included toolbar.
        sViewsWithIds = new SparseIntArray();
        KeyboardFormBinding.sViewsWithIds.put(R.id.error_msg, 3);
        KeyboardFormBinding.sViewsWithIds.put(R.id.input_code, 4);
        KeyboardFormBinding.sViewsWithIds.put(R.id.input_code_field, 5);
        KeyboardFormBinding.sViewsWithIds.put(R.id.error_text_code, 6);
        KeyboardFormBinding.sViewsWithIds.put(R.id.edit_text_code, 7);
        KeyboardFormBinding.sViewsWithIds.put(R.id.click_region, 8);
        KeyboardFormBinding.sViewsWithIds.put(R.id.code_resend, 9);
        KeyboardFormBinding.sViewsWithIds.put(R.id.guidePrivacy, 10);
    }
}
