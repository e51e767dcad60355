/*
 * Shows or hides an update prompt according to the updateRequired LiveData of an UpdateViewModel.
 * setViewModel stores the model and sets bit 2. executeBindings fetches the LiveData and registers
 * it in observed slot 0, so a later value change comes back through onFieldChange as bit 1; it
 * then reads the value and sets three visibilities. Bit 4 is the full refresh from invalidateAll,
 * and any of the three bits reruns the whole computation.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.update.UpdateViewModel;

public class LoadingBinding2 extends AbstractLoadingBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * The view in slot 2, bound here directly because it shares the message text's visibility.
     */
    private final LinearLayout contentLayout;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_progress, 4);
        sViewsWithIds.put(R.id.imageView5, 5);
        sViewsWithIds.put(R.id.rl_loading, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.retry_button, 8);
        sViewsWithIds.put(R.id.loading_bar, 9);
    }

    public LoadingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }

    private LoadingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that executeBindings fills
        // with the updateRequired LiveData.
        super(bindingComponent, root, 1, (Button) bindings[1], (CardView) bindings[0], (TextView) bindings[8], (ProgressBar) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[4], (ProgressBar) bindings[9], (TextView) bindings[7], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.updateButton.setTag(null);
        this.cardView.setTag(null);
        this.messageText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0, the updateRequired LiveData, is observed.
                return onChangeUpdateRequired((androidx.lifecycle.MutableLiveData) object, fieldId);

            default:
                return false;
        }
    }

    private boolean onChangeUpdateRequired(androidx.lifecycle.MutableLiveData<Boolean> updateRequired, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change of the LiveData's value. Marking bit 1 makes the next pass
            // reread it.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public void setViewModel(UpdateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int messageTextVISIBLEMessageTextGONE = 0;
        int updateButtonVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UpdateViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 7L) != 0L) {
            // With no view model, null is registered, which drops any earlier LiveData from slot
            // 0, so an old model no longer triggers rebinds.
            LiveData updateRequired = viewModel != null ? viewModel.getUpdateRequired() : null;
            updateLiveDataRegistration(0, updateRequired);
            // A missing LiveData or a null value unboxes to false.
            boolean updateRequiredIsUpdatingUpdateRequiredGetValueBooleanFalse = ViewDataBinding.safeUnbox(updateRequired != null ? (Boolean) updateRequired.getValue() : null);
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= updateRequiredIsUpdatingUpdateRequiredGetValueBooleanFalse ? 16L : 8L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= updateRequiredIsUpdatingUpdateRequiredGetValueBooleanFalse ? 64L : 32L;
            }
            // 8 and 0 are View.GONE and View.VISIBLE. Example: a value of true hides the update
            // button and shows the message text and the content layout; false or null shows only
            // the button.
            updateButtonVisibility = updateRequiredIsUpdatingUpdateRequiredGetValueBooleanFalse ? 8 : 0;
            messageTextVISIBLEMessageTextGONE = updateRequiredIsUpdatingUpdateRequiredGetValueBooleanFalse ? 0 : 8;
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.updateButton.setVisibility(updateButtonVisibility);
            this.messageText.setVisibility(messageTextVISIBLEMessageTextGONE);
            this.contentLayout.setVisibility(messageTextVISIBLEMessageTextGONE);
        }
    }
}
