/*
 * Binds a login view model to a password login form. While its loading LiveData is true, the
 * submit button is disabled and the progress bar is shown; when it is false, the button is enabled
 * and the bar is gone. The loading LiveData is registered at slot 0, so a value change and a new
 * model each mark a dirty bit. Either one leads to an executeBindings pass that updates both views
 * together.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.login.password.KanoonLoginViewModel;
import ir.ralvirel.bami.presentation.base.BaseViewModel;

public class LoginFormBinding2 extends LoginBaseBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block with the password field, three input layouts and the edit text at
     * slots 3 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 1: loading field, 2: view model, 4: invalidate all
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * Only field id 0 from the loading LiveData marks bit 1; other ids return false.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> loading, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(KanoonLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in mask 7, so a new model makes the next pass re-read loading.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Held as BaseViewModel, so only getLoading from the base type is used in this pass.
        BaseViewModel viewModel = this.viewModel;
        int loadingVisibility = 0;
        int visibility;
        // Mask 7 covers bits 1, 2 and 4: loading changed, model changed or invalidateAll ran, and
        // all three lead to the same update.
        if ((7L & dirtyFlags) != 0L) {
            androidx.lifecycle.LiveData<Boolean> loading;
            if (viewModel != null) {
                loading = viewModel.getLoading();
            } else {
                loading = null;
            }
            // Registering on each pass moves the observer to the current model's LiveData, or
            // drops it when the model is null.
            updateLiveDataRegistration(0, loading);
            // A null model or a null value unboxes to false, which enables the button and hides
            // the bar.
            boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= isLoading ? 16L : 8L;
            }
            loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
            // visibility carries the enabled state: 1 when not loading, 0 when loading; for
            // example, loading true gives loadingVisibility VISIBLE and visibility 0, so the
            // button is disabled.
            visibility = ViewDataBinding.safeUnbox(!isLoading) ? 1 : 0;
        } else {
            visibility = 0;
        }
        if ((7L & dirtyFlags) != 0L) {
            // Button and bar are set under the same check, so after a pass they always reflect the
            // same loading value.
            this.submitButton.setEnabled(visibility != 0);
            loadingBar.setVisibility(loadingVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 matches mask 7, so the first pass sets both views.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public LoginFormBinding2(DataBindingComponent bindingComponent, final View view) {
        // 8 slots: root, button, progress bar and the five id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, LoginFormBinding2.sIncludes, LoginFormBinding2.sViewsWithIds));
    }

    private LoginFormBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 1 observable slot, holding the loading LiveData at id 0.
        super(bindingComponent, view, 1, (Button)array[1], (TextInputEditText)array[7], (TextInputEditText)array[5], (ProgressBar)array[2], (TextInputLayout)array[6], (TextInputLayout)array[4], (TextView)array[3]);
        this.mDirtyFlags = -1L;
        this.submitButton.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.loadingBar.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            return false;
        }
        return this.onChangeLoading((androidx.lifecycle.LiveData<Boolean>)o, n2);
    }

    static {
        LoginFormBinding2.sViewsWithIds.put(R.id.password_field, 3);
        LoginFormBinding2.sViewsWithIds.put(R.id.textInputLayout2, 4);
        LoginFormBinding2.sViewsWithIds.put(R.id.textInputLayoutpass, 5);
        LoginFormBinding2.sViewsWithIds.put(R.id.textInputLayoutPassword, 6);
        LoginFormBinding2.sViewsWithIds.put(R.id.editText, 7);
    }
}
