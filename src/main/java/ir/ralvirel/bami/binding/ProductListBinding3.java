/*
 * Binds a CategoryViewModel and a title into a toolbar list screen. The toolbar shows the title, a
 * progress bar follows the model's loading LiveData, and a recycler view is filled from its
 * products LiveData. The two LiveData objects are observed as local fields 0 and 1; when either
 * emits, onFieldChange marks its dirty bit and returns true so a rebind is requested.
 * executeBindings recomputes only the parts whose inputs changed, and registers the observers
 * again each time it reads the model, so a new view model replaces the old subscriptions.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.category.CategoryViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

public class ProductListBinding3 extends BaseToolbarListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The swipe-refresh layout is found by id into slot 4; slots 0 to 3 (root, toolbar,
        // recycler view, progress bar) are found by tag.
        sViewsWithIds.put(R.id.swipeRefresh, 4);
    }

    /**
     * Dirty bits: 0x1 products emitted, 0x2 loading emitted, 0x4 title set, 0x8 view model set,
     * 0x10 full invalidation. Bits 0x20 and 0x40 appear only in the local copy inside
     * executeBindings. The initial -1 makes work pending before the first bind.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final ProgressBar progressBar;


    public ProductListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves the two LiveData observer slots that
        // updateLiveDataRegistration uses.
        super(bindingComponent, root, 2
                , (Toolbar) bindings[1]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[4]
        );
        this.toolbar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.tagsProductListRecyclerView.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the slots passed to updateLiveDataRegistration: 0 is products
        // and 1 is loading.
        switch (localFieldId) {
            case 0 :
                return onProductsChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onProductsChanged(androidx.lifecycle.MutableLiveData<List<Product>> ProductsLiveData, int fieldId) {
        // Only whole-object change notifications (BR._all) count; for any other id it returns
        // false and no rebind is requested.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        CategoryViewModel viewModel = this.viewModel;
        int viewModelLoadingVisibility = 0;
        List viewModelProducts = null;

        // 0x1b means products, loading, view model or full invalidation. The inner masks narrow
        // it: 0x19 is products, model or invalidation, and 0x1a is loading, model or invalidation.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData viewModelProductsLiveData = null;
                if (viewModel != null) {
                    viewModelProductsLiveData = viewModel.getProducts();
                }
                // Registering null drops any earlier observer, so clearing the view model stops
                // updates from its old LiveData.
                updateLiveDataRegistration(0, viewModelProductsLiveData);

                if (viewModelProductsLiveData != null) {
                    viewModelProducts = (List) viewModelProductsLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading2();
                }
                updateLiveDataRegistration(1, viewModelLoading);

                // A missing LiveData or a null value unboxes to false, which hides the progress
                // bar; for example, a fresh model whose loading value is still unset shows no
                // spinner.
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    // These are local branch markers only; no later check tests these bits.
                    dirtyFlags |= loading ? 0x40L : 0x20L;
                }
                if (!loading) {
                    // When loading is true the visibility stays 0, which is View.VISIBLE.
                    viewModelLoadingVisibility = View.GONE;
                }
            }
        }
        // 0x14 is the title bit or a full invalidation, so setting only the title touches neither
        // the list nor the progress bar.
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbar.setTitle(title);
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressBar.setVisibility(viewModelLoadingVisibility);
        }
        // A null list, from a null model or an unset value, is still passed to bindProductsList.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.bindProductsList(this.tagsProductListRecyclerView, viewModelProducts);
        }
    }
}
