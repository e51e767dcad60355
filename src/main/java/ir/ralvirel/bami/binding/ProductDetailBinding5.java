/*
 * Binds a product detail layout and shows the view model's error message in titleView. mapBindings
 * fills an 11-slot array that feeds BaseProductBinding. setViewModel marks the model dirty.
 * executeBindings then reads getErrorMessage, registers that LiveData in observable slot 0 and
 * copies its current value into the text. Later LiveData updates come back through onFieldChange,
 * set their dirty bit and trigger another pass, so the title follows the LiveData without further
 * calls.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class ProductDetailBinding5 extends BaseProductBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 have no entries, so the root and the view in slot 1 (titleView) are found
        // by their binding tags.
        sViewsWithIds.put(2131296796, 2);
        sViewsWithIds.put(R.id.contentImage, 3);
        sViewsWithIds.put(2131297248, 4);
        sViewsWithIds.put(R.id.textIconButton, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.textButton, 7);
        sViewsWithIds.put(R.id.contentEndImage, 8);
        sViewsWithIds.put(R.id.progressContainer, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ProductDetailBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // localFieldCount 1 reserves the one observable slot that executeBindings fills with the
        // error LiveData. Through the argument order, retryButton gets slot 7 (R.id.textButton),
        // aboutButton gets slot 5 (R.id.textIconButton), offlineButton gets slot 6 (R.id.icon) and
        // titleView gets slot 1.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (Guideline) bindings[2]
                , (ImageView) bindings[8]
                , (FrameLayout) bindings[9]
                , (Button) bindings[7]
                , (ProgressBar) bindings[10]
                , (Button) bindings[5]
                , (TextView) bindings[4]
                , (Button) bindings[6]
        );
        // Both of these views were located by tag, so their tags are cleared after lookup.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, holding the error-message LiveData. Returning true asks
        // the library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelErrorMessage, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the value changed, which is what a LiveData change reports.
            case 0: {
                synchronized(this) {
                        // Sets bit 0x1 so the next executeBindings reads the LiveData's new value.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that arrives during this
            // pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorMessageJavaLangString = null;
        ir.ralvirel.bami.presentation.base.BaseViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessage = null;

        // Mask 0x7 covers all three dirty bits, so a model change, a LiveData change or a full
        // refresh each rereads the message. For example, setViewModel(vm) leaves dirtyFlags at
        // 0x2. Since 0x2 & 0x7 is nonzero, getErrorMessage() is read and its current value becomes
        // the title text.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                // This runs even when the LiveData is null. It moves slot 0 off the previous
                // model's LiveData, so an old model stops triggering rebinds after a swap.
                updateLiveDataRegistration(0, viewModelErrorMessage);


                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.getValue()
                    viewModelErrorMessageJavaLangString = viewModelErrorMessage.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model, no LiveData or no value, the text is set to null and titleView is
            // emptied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelErrorMessageJavaLangString);
        }
    }

    @Override
    public void setViewModel(ir.ralvirel.bami.presentation.base.BaseViewModel viewModel) {
        // The field is written before the dirty bit and the rebind request, so the scheduled pass
        // reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
}
