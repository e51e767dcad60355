/*
 * Binds the product list of a ProductDetailViewModel to a RecyclerView. Setting the view model, or
 * a change in its products LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-registers the products LiveData in
 * observer slot 0 and hands its current value to BindingAdapters.bindProductGallery. Bit 0x1 means
 * the products value changed, 0x2 that the view model was replaced, and 0x4 a full invalidate.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.ArrayList;

public class DetailListBindingImpl2 extends DetailListBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This view is found by id rather than by binding tag; the entry puts it at slot 2 of the
        // bindings array, which becomes emptyText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297170, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public DetailListBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 3 slots from the view tree: slots 0 and 1 from binding
        // tags, slot 2 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DetailListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that the products LiveData
        // uses.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find these two views, then tags the root with this
        // binding; invalidateAll queues the first full pass.
        this.container.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // flag 0x4 forces every binding to run on the next pass
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ProductDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone still passes the 0x7 test in executeBindings, so replacing the model
            // re-registers the LiveData and reloads the list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the slot executeBindings registers with the products LiveData, which
                // is why the cast to that type holds.
                return onChangeViewModelProductsAndroidxLifecycleLiveDataJavaLangReference((androidx.lifecycle.MutableLiveData<ArrayList<Product>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProductsAndroidxLifecycleLiveDataJavaLangReference(androidx.lifecycle.MutableLiveData<ArrayList<Product>> ViewModelProductsAndroidxLifecycleLiveDataJavaLangReference, int fieldId) {
        // Field id 0 is a change of the observed value itself; it sets 0x1 and returns true, which
        // tells the binding to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductDetailViewModel ViewModel = mViewModel;
        ArrayList viewModelProductsValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                LiveData viewModelProducts;
                if (ViewModel != null) {
                    // read ViewModel.products
                    viewModelProducts = ViewModel.getProducts();
                } else {
                    viewModelProducts = null;
                }
                // The new LiveData, or null when there is no view model, replaces whatever slot 0
                // observed before, so a replaced model's old list stops causing rebinds.
                updateLiveDataRegistration(0, viewModelProducts);

                if (viewModelProducts != null) {
                    // read ViewModel.products.getValue()
                    viewModelProductsValue = (ArrayList) viewModelProducts.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The value can be null when there is no view model or the LiveData holds nothing yet;
            // it is passed through unchanged.
            BindingAdapters.bindProductGallery(this.list, viewModelProductsValue);
        }
    }
}
