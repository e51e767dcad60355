/*
 * Binds an UgcViewModel to a product grid in a RecyclerView, with a progress bar shown while
 * loading. The products LiveData is registered at slot 0 and the loading LiveData at slot 1. Their
 * changes, and a new model, set dirty bits that executeBindings tests against masks 13 and 14, so
 * it refreshes only the grid, only the bar, or both as needed. The grid itself is filled through
 * BindingAdapters.bindProductsGrid.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.product.UgcViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

public class ProductListBinding5 extends ListItemBaseBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the header, file and nation views to slots 3 to 7; the constructor reads slots 0 to 2
     * as the root, list recycler and loading bar.
     */
    private static final SparseIntArray sViewsWithIds;
    // 1: products, 2: loading field, 4: view model, 8: invalidate all
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * Only field id 0 from the products LiveData marks bit 1; other ids return false.
     */
    private boolean onChangeProducts(MutableLiveData<List<Product>> products, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Loading here is live data, so it is registered with updateLiveDataRegistration.
     */
    private boolean onChangeLoading(LiveData<Boolean> loading, int n) {
        // Only field id 0 marks bit 2; other ids return false and request no rebind.
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(UgcViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in both masks 13 and 14, so a new model refreshes the grid and the bar.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bit set during this pass for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final UgcViewModel viewModel = this.viewModel;
        final long n = 15L & dirtyFlags;
        int visibility = 0;
        List<Product> products = null;
        int visibility2;
        if (n != 0L) {
            // Mask 13 is bits 1, 4 and 8; flags 2 from a loading-only change give 2 & 13 = 0, so
            // products stays null and the grid is not touched.
            if ((dirtyFlags & 13L) != 0x0L) {
                LiveData<List<Product>> productsLiveData;
                if (viewModel != null) {
                    productsLiveData = viewModel.getProductsLiveData();
                }
                else {
                    productsLiveData = null;
                }
                // Registering on each matching pass moves the observer to the current model's
                // LiveData, or drops it when the model is null.
                updateLiveDataRegistration(0, productsLiveData);
                products = null;
                if (productsLiveData != null) {
                    products = (List<Product>)productsLiveData.getValue();
                }
            }
            // Mask 14 is bits 2, 4 and 8: loading changed, model changed or invalidateAll ran.
            if ((dirtyFlags & 14L) != 0x0L) {
                LiveData<Boolean> loading;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }
                else {
                    loading = null;
                }
                updateLiveDataRegistration(1, loading);
                boolean isLoading = false;
                if (loading != null) {
                    // safeUnbox turns a null value into false, so an unset loading state hides the
                    // bar.
                    isLoading = safeUnbox(loading.getValue());
                }
                if ((dirtyFlags & 14L) != 0x0L) {
                    long n2;
                    if (isLoading) {
                        n2 = 32L;
                    }
                    else {
                        n2 = 16L;
                    }
                    dirtyFlags |= n2;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the bar shows only while loading is
                // true.
                if (isLoading) {
                    visibility2 = 0;
                }
                else {
                    visibility2 = 8;
                }
            }
            else {
                visibility2 = 0;
            }
        }
        else {
            visibility2 = 0;
        }
        if ((dirtyFlags & 14L) != 0x0L) {
            visibility = visibility2;
        }
        if ((dirtyFlags & 14L) != 0x0L) {
            this.loadingBar.setVisibility(visibility);
        }
        // Called only when mask 13 matched, so the null products list left by a loading-only pass
        // never reaches the grid.
        if ((dirtyFlags & 13L) != 0x0L) {
            BindingAdapters.bindProductsGrid(this.listRecycler, products);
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
            // 8 alone matches both masks 13 and 14, so the next pass refreshes the grid and the
            // bar.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public ProductListBinding5(DataBindingComponent bindingComponent, final View view) {
        // 8 slots: root, list recycler, loading bar and the five id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, ProductListBinding5.sIncludes, ProductListBinding5.sViewsWithIds));
    }

    private ProductListBinding5(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 2 observable slots: products at 0 and loading at 1.
        super(bindingComponent, view, 2, (ImageView)array[6], (TextView)array[7], (ImageView)array[4], (ProgressBar)array[2], (RelativeLayout)array[3], (RecyclerView)array[1], (TextView)array[5]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.loadingBar.setTag((Object)null);
        this.listRecycler.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot id used at registration: 0 goes to the products handler, 1 to the loading
        // handler, and anything else is ignored.
        if (n != 0) {
            if (n != 1) {
                return false;
            }
            return this.onChangeLoading((LiveData<Boolean>)o, n2);
        }
        else {
            return this.onChangeProducts((MutableLiveData<List<Product>>)o, n2);
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.view8, 3);
        ProductListBinding5.sViewsWithIds.put(R.id.headerLiner, 4);
        ProductListBinding5.sViewsWithIds.put(R.id.fileImage, 5);
        ProductListBinding5.sViewsWithIds.put(R.id.itemNation, 6);
        ProductListBinding5.sViewsWithIds.put(R.id.fileExtension, 7);
    }
}
