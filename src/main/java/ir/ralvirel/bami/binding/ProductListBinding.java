/*
 * Concrete binding for a refreshable product list driven by a ProfileViewModel. The loading
 * LiveData controls the progress bar, and the recent products LiveData feeds the RecyclerView
 * through BindingAdapters.bindProductsList. setViewModel marks bit 2 dirty, and changes in the two
 * observed LiveData objects arrive through onFieldChange and mark bits 0 and 1. executeBindings
 * snapshots and clears the flags, then recomputes only the branches whose masks are hit,
 * re-registering the matching LiveData slot each time.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.profile.ProfileViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

public class ProductListBinding extends ListRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Two views are found by id and fill slots 3 and 4 of the five-slot bindings array; the
        // constructor passes them on as the SwipeRefreshLayout and the TextView.
        sViewsWithIds.put(2131296821, 3);
        sViewsWithIds.put(2131296651, 4);
    }

    /**
     * The progress bar is not passed to ListRefreshBinding's constructor, so this class keeps and
     * updates it itself.
     */
    private final ProgressBar progressBar;

    public ProductListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives one observer slot to each watched LiveData: slot 0 for
        // loading and slot 1 for recent products.
        super(bindingComponent, root, 2
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[1]
                , (SwipeRefreshLayout) bindings[3]);
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public void setViewModel(ProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot index, not the object type, selects the handler, so these cases must match the
        // slots used in updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelProducts((androidx.lifecycle.MutableLiveData<List<Product>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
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

    private boolean onChangeViewModelProducts(androidx.lifecycle.MutableLiveData<List<Product>> ViewModelProducts, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        int progressBarVisibility = 0;
        List viewModelProductsGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is bits 0, 2 and 3, so this branch reruns when loading changes, the view
            // model is replaced, or everything is invalidated. A change in recent products alone
            // (flags 0x2) skips it and leaves the progress bar untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading10
                    viewModelLoading = viewModel.getLoading();
                }
                // Re-registering moves the observer to the current view model's LiveData, or drops
                // it when the view model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelLoading);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading10.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading10Get = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelLoading10Get) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // safeUnbox turns a null LiveData or null value into false. progressBarVisibility
                // starts at 0, which is View.VISIBLE, so a loading value of true keeps the bar
                // visible and anything else hides it.
                if (!androidxDatabindingViewDataBindingSafeUnboxViewModelLoading10Get) {
                    progressBarVisibility = View.GONE;
                }
            }
            // Mask 0xe is bits 1, 2 and 3, so a loading change alone (flags 0x1) neither re-reads
            // nor rebinds the product list.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelGetRecentProducts = null;
                if (viewModel != null) {
                    // read viewModel.getRecentProducts()
                    viewModelGetRecentProducts = viewModel.getRecentProducts();
                }
                updateLiveDataRegistration(1, viewModelGetRecentProducts);

                if (viewModelGetRecentProducts != null) {
                    // read viewModel.getRecentProducts().getValue()
                    viewModelProductsGet = (List) viewModelGetRecentProducts.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null view model or LiveData hands null to bindProductsList.
            BindingAdapters.bindProductsList(this.recyclerView, viewModelProductsGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    // bit 0: viewModel.loading10, bit 1: viewModel.recentProducts, bit 2: viewModel, bit 3: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
