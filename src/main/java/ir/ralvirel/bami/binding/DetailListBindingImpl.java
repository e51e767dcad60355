/*
 * Binds the product-detail list: it takes the promotional-containers LiveData from
 * ProductDetailViewModel, observes it, and hands its current value to
 * BindingAdapters.bindPromotions for the RecyclerView. setViewModel and LiveData emissions set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and rereads the data. Every bit lies inside mask 0x7, so any change
 * rereads the model and rebinds the whole list.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.ArrayList;

public class DetailListBindingImpl extends DetailListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the view with the loadError id into slot 2 of the bindings array, which the private
        // constructor passes on as the TextView argument.
        sViewsWithIds.put(R.id.loadError, 2);
    }

    // Pending bindings: 0x1 promotional containers, 0x2 view model, 0x4 everything
    private long mDirtyFlags = -1L;

    public DetailListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views under root into an array indexed as the private constructor
        // expects: 0 container, 1 list, 2 loadError.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the promotional-containers LiveData registered in executeBindings.
        // There is no other slot, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onLoadError((androidx.lifecycle.MutableLiveData<ArrayList<PromotionalContainer>>) object, fieldId);
        }
        return false;
    }

    private boolean onLoadError(androidx.lifecycle.MutableLiveData<ArrayList<PromotionalContainer>> promotionalContainers, int fieldId) {
        switch (fieldId) {
            // A LiveData emission arrives as BR._all. Setting bit 0x1 and returning true makes the
            // base class schedule a rebind.
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private DetailListBindingImpl(@NonNull
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for the LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.widget.TextView) bindings[2]);
        // Clears the tags the mapping step used to locate these views.
        this.container.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // Starts with everything pending, so the first pass runs even if setViewModel is never
        // called and the list is bound with null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags instead of ORing them, because 0x4 alone already falls inside
                // the 0x7 mask that executeBindings tests.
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
    public void setViewModel(@Nullable
    ProductDetailViewModel ViewModel) {
        // A null model is accepted. The next pass then drops the old LiveData observer and binds
        // null.
        this.viewModel = ViewModel;
        synchronized (this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing the flags under the lock means a change that arrives
            // during this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ArrayList<PromotionalContainer>> viewModelPromotionalContainers = null;
        ArrayList<PromotionalContainer> ViewModelPromotionalContainers = null;
        ir.ralvirel.bami.presentation.detail.ProductDetailViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.promotionalContainers
                    viewModelPromotionalContainers = viewModel.getPromotionalContainers();
                }
                // Re-registers slot 0 on every pass. A new LiveData replaces the observer of the
                // old one, and null removes it when there is no model.
                updateLiveDataRegistration(0, viewModelPromotionalContainers);


                if (viewModelPromotionalContainers != null) {
                    // read viewModel.promotionalContainers.getValue()
                    ViewModelPromotionalContainers = viewModelPromotionalContainers.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Runs for any dirty bit, including when the model or its value is null, in which
                // case bindPromotions receives null.
                BindingAdapters.bindPromotions(this.list, ViewModelPromotionalContainers);
        }
    }
}
