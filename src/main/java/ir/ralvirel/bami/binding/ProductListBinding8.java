/*
 * Binds a CategoryViewModel and a selected index to a layout with a category list, a product list,
 * a progress bar and an included connection_error layout. Four LiveData values from the model sit
 * in slots 0, 2, 3 and 4, and the included binding sits in slot 1. Each change sets one dirty bit,
 * and executeBindings recomputes only the views whose mask matches. Invalidation, the lifecycle
 * owner, pending-binding checks and the view model are all passed down to the included binding,
 * and its own bindings run at the end of each pass.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.category.CategoryViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

public class ProductListBinding8 extends ListRefreshBinding2 {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits are: 1 loading, 2 included binding, 4 products, 8 error, 16 categories, 32 index,
     * 64 view model, 128 invalidate.
     */
    private long mDirtyFlags = -1L;
    private final ProgressBar mProgressBar;

    static {
        // The connection_error layout is included inside the root view (index 0). Its binding
        // lands in slot 4 and is passed to the superclass as the include.
        sIncludes.setIncludes(0, new String[]{"connection_error"}, new int[]{4}, new int[]{R.layout.connection_error});
        sViewsWithIds = new SparseIntArray();
        // Three views with ids but no expressions fill slots 5 to 7.
        sViewsWithIds.put(2131297347, 5);
        sViewsWithIds.put(2131297204, 6);
        sViewsWithIds.put(2131297116, 7);
    }

    public ProductListBinding8(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, (IncludedLayouts) sIncludes, sViewsWithIds));
    }

    private ProductListBinding8(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Five local field slots, 0 to 4, are reserved, matching the cases in onFieldChange.
        super(bindingComponent, view, 5, (BaseProductBinding) bindings[4], (SwipeRefreshLayout) bindings[7], (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (RecyclerView) bindings[2], (ImageView) bindings[6], (LinearLayout) bindings[5]);
        this.mProgressBar = (ProgressBar) bindings[3];
        this.mProgressBar.setTag(null);
        this.container.setTag(null);
        this.categoryList.setTag(null);
        this.recyclerProductListFragmentCategory.setTag(null);
        setRootTag(view);
        // Bit 128 also invalidates the included binding, so both fill on the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so a caller waiting on this
        // binding also waits for the error layout.
        if (this.include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        // Invalidating the include first means its next pass redraws it too. requestRebind then
        // schedules this binding, which runs the include's bindings at the end of executeBindings.
        this.include.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls: 0 loading, 2 products, 3 the getError
        // LiveData, 4 categories. Slot 1 is the included binding.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData) object, fieldId);
            case 1:
                return onChangeConnectionError((BaseProductBinding) object, fieldId);
            case 2:
                return onChangeProducts((LiveData) object, fieldId);
            case 3:
                return onChangeRefreshing((LiveData) object, fieldId);
            case 4:
                return onChangeCategories((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeConnectionError(BaseProductBinding connectionErrorBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeProducts(LiveData<List<Product>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 3, which executeBindings registers with viewModel.getError(). Bit 8 drives the
     * error layout's visibility.
     */
    private boolean onChangeRefreshing(LiveData<Boolean> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeCategories(LiveData<List<Category>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so the LiveData it binds is observed with this
        // lifecycle.
        this.include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setIndex(Integer index) {
        // Bit 32 only appears in mask 228, so a new index rebinds just the product list.
        this.selectedIndex = index;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CategoryViewModel viewModel) {
        // The model is stored in the quality field. Bit 64 is in every mask, so every input is
        // re-read and the include receives the new model.
        this.quality = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer index = this.selectedIndex;
        CategoryViewModel viewModel = this.quality;
        // The index is unboxed only when the product list will be rebound; safeUnbox turns a null
        // index into 0.
        int selectedIndexValue = (dirtyFlags & 228) != 0 ? ViewDataBinding.safeUnbox(index) : 0;
        List<Category> categoriesList = null;
        List<Product> productsList;
        int viewModelLoadingVISIBLEGONE;
        int connectionErrorVISIBLEGONE;
        // 253 is every bit except 2. A change only inside the included binding skips all reads
        // here and just runs the include at the end.
        if ((dirtyFlags & 253) != 0) {
            // 193 = 128 + 64 + 1. A false or missing loading value gives GONE (8) for the progress
            // bar, and true gives VISIBLE (0).
            if ((dirtyFlags & 193) != 0) {
                LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading2() : null;
                updateLiveDataRegistration(0, loading);
                boolean viewModelLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                if ((dirtyFlags & 193) != 0) {
                    dirtyFlags |= viewModelLoading ? 2048 : 1024;
                }
                if (!viewModelLoading) {
                    viewModelLoadingVISIBLEGONE = 8;
                } else {
                    viewModelLoadingVISIBLEGONE = 0;
                }
            } else {
                viewModelLoadingVISIBLEGONE = 0;
            }
            // 228 = 128 + 64 + 32 + 4, so either a products change or a new index re-reads the
            // list.
            if ((dirtyFlags & 228) != 0) {
                LiveData<List<Product>> products = viewModel != null ? viewModel.getProducts() : null;
                updateLiveDataRegistration(2, products);
                if (products != null) {
                    productsList = products.getValue();
                } else {
                    productsList = null;
                }
            } else {
                productsList = null;
            }
            // 200 = 128 + 64 + 8. The error layout is shown (0) only while getError holds true; a
            // null model or value hides it (8).
            if ((dirtyFlags & 200) != 0) {
                LiveData<Boolean> connectionError = viewModel != null ? viewModel.getError() : null;
                updateLiveDataRegistration(3, connectionError);
                boolean showConnectionError = ViewDataBinding.safeUnbox(connectionError != null ? connectionError.getValue() : null);
                if ((dirtyFlags & 200) != 0) {
                    dirtyFlags |= showConnectionError ? 512 : 256;
                }
                if (!showConnectionError) {
                    connectionErrorVISIBLEGONE = 8;
                } else {
                    connectionErrorVISIBLEGONE = 0;
                }
            } else {
                connectionErrorVISIBLEGONE = 0;
            }
            // 208 = 128 + 64 + 16. categoriesList stays null when this mask misses.
            if ((dirtyFlags & 208) != 0) {
                LiveData<List<Category>> categories = viewModel != null ? viewModel.getCategoryList() : null;
                updateLiveDataRegistration(4, categories);
                if (categories != null) {
                    categoriesList = categories.getValue();
                }
            }
        } else {
            categoriesList = null;
            productsList = null;
            viewModelLoadingVISIBLEGONE = 0;
            connectionErrorVISIBLEGONE = 0;
        }
        if ((dirtyFlags & 200) != 0) {
            // Visibility is set on the included layout's root view, which hides or shows the whole
            // error layout at once.
            this.include.getRoot().setVisibility(connectionErrorVISIBLEGONE);
        }
        if ((192 & dirtyFlags) != 0) {
            // 192 = 128 + 64, so the include gets the model only on invalidation or a new model,
            // not on every LiveData change.
            this.include.setViewModel(viewModel);
        }
        if ((193 & dirtyFlags) != 0) {
            this.mProgressBar.setVisibility(viewModelLoadingVISIBLEGONE);
        }
        if ((dirtyFlags & 208) != 0) {
            BindingAdapters.bindCategories(this.categoryList, categoriesList);
        }
        if ((228 & dirtyFlags) != 0) {
            // The products and the selected index reach the adapter together. For example, after
            // setIndex(2), bit 32 matches mask 228 and the current list is rebound with index 2.
            BindingAdapters.bindProductsByCategory(this.recyclerProductListFragmentCategory, productsList, selectedIndexValue);
        }
        // Runs any pending bindings of the included layout in this same pass, after this binding's
        // own views are set.
        ViewDataBinding.executeBindingsOn(this.include);
    }
}
