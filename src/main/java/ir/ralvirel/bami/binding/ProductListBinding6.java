/*
 * Keeps a product strip and a progress bar in step with a UgcViewModel by observing two LiveData
 * values through the data-binding base class. setViewModel() and invalidateAll() set dirty bits
 * and ask for a rebind. Change reports from the observed LiveData arrive in onFieldChange() and
 * set bits too. executeBindings() later takes the bits under the lock, re-reads only the LiveData
 * those bits call for, moves the observers onto the current view model's LiveData and pushes the
 * values into ugcDetailRv and loadingProgressBar.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.product.UgcViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

/**
 * Binds the view model's product list to ugcDetailRv and its loading flag to loadingProgressBar.
 * Dirty bits: 1 means products changed, 2 means loading changed, 4 means the view model was
 * replaced, and 8 means a full rebind.
 */
public class ProductListBinding6 extends LoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots 3 to 12 of the bindings array that mapBindings() fills; the
     * root, ugcDetailRv and loadingProgressBar take slots 0 to 2, which this table does not list.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRoot;
    /**
     * Pending-change bits, read and written only under synchronized(this) so that observer
     * callbacks and executeBindings() do not lose each other's bits.
     */
    private long mDirtyFlags;

    public ProductListBinding6(DataBindingComponent bindingComponent, View view) {
        // Thirteen is the size of the bindings array, one slot for each view from 0 to 12 that the
        // private constructor casts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Change handler for slot 0: sets the products bit and returns true so the base class
     * schedules a pass; any other fieldId is ignored and returns false.
     */
    private boolean onChangeViewModelProducts(MutableLiveData<List<Product>> products, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }

        return false;
    }

    /**
     * Change handler for slot 1: bit 2 reaches only the progress-bar branch in executeBindings().
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration(): 0 for products, 1
        // for loading.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProducts((MutableLiveData<List<Product>>) object, fieldId);
            case 1:
                return this.onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(UgcViewModel viewModel) {
        // The field is written before the bit is set and the rebind requested, so the pass that
        // follows already sees the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits inside the lock means a change that arrives during this
        // pass sets fresh bits and gets its own later pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        UgcViewModel viewModel = mViewModel;
        int progressVisibility = 0;
        List products = null;
        // Example: after setViewModel() the bits are 4, and 4 passes both 0xd and 0xe, so both
        // values are re-read and both observers move. A products-only change gives bit 1, which
        // passes 0xd but not 0xe, so the loading branch is skipped.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData productsData;
                if (viewModel != null) {
                    productsData = viewModel.getProductsLiveData();
                } else {
                    productsData = null;
                }

                // Passing null drops the observer on slot 0, so with no view model or no LiveData
                // further product changes are not reported and the strip gets a null list.
                updateLiveDataRegistration(0, productsData);
                if (productsData != null) {
                    products = (List) productsData.getValue();
                } else {
                    products = null;
                }
            } else {
                products = null;
            }

            long loadingDirty = dirtyFlags & 0xeL;
            if (loadingDirty != 0L) {
                LiveData<Boolean> loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.getLoading();
                } else {
                    loadingField = null;
                }

                this.updateLiveDataRegistration(1, loadingField);
                // A null LiveData or a null value unboxes to false, so with no loading state the
                // bar is hidden.
                boolean isLoading = ViewDataBinding.safeUnbox(loadingField != null ? loadingField.getValue() : null);
                if (loadingDirty != 0L) {
                    if (isLoading) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                // The progress bar is gone while not loading
                if (!isLoading) {
                    // 8 is View.GONE; the default 0 is View.VISIBLE, kept while isLoading is true.
                    progressVisibility = 8;
                }
            }
        }

        // The visibility is written only when bit 2, 4 or 8 is set, so a products-only pass does
        // not push the untouched default 0 onto the bar.
        if ((dirtyFlags & 0xeL) != 0L) {
            this.loadingProgressBar.setVisibility(progressVisibility);
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            // Runs on bits 1, 4 or 8; products may be null here when the view model, its LiveData
            // or its value is absent.
            BindingAdapters.bindProductsStrip(this.ugcDetailRv, products);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change report, setViewModel() or invalidateAll() until
            // executeBindings() clears the bits.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of ORing it in is enough, because bit 8 passes both the 0xd and
            // 0xe masks and so rebinds every view.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    static {
        // These views are only mapped to slots and handed to the base class; executeBindings()
        // binds no value to them.
        sViewsWithIds.put(2131296814, 3);
        sViewsWithIds.put(2131296809, 4);
        sViewsWithIds.put(2131296805, 5);
        sViewsWithIds.put(2131297345, 6);
        sViewsWithIds.put(2131296392, 7);
        sViewsWithIds.put(2131296347, 8);
        sViewsWithIds.put(2131296348, 9);
        sViewsWithIds.put(2131297200, 10);
        sViewsWithIds.put(2131297199, 11);
        sViewsWithIds.put(2131296920, 12);
    }

    private ProductListBinding6(DataBindingComponent bindingComponent,
                                View view, Object[] bindings) {
        super(
                bindingComponent, view, 2, (ImageView) bindings[8], (TextView) bindings[9],
                (ImageView) bindings[7], (Guideline) bindings[5], (Guideline) bindings[4],
                (Guideline) bindings[3], (LottieAnimationView) bindings[12], (ProgressBar) bindings[2],
                (LottieAnimationView) bindings[11], (LottieAnimationView) bindings[10],
                (RelativeLayout) bindings[6], (RecyclerView) bindings[1]);
        // Every bit is set here, but invalidateAll() replaces them with 8 right away.
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.loadingProgressBar.setTag(null);
        this.ugcDetailRv.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
