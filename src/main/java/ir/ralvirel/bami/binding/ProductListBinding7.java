/*
 * Binds a refreshable product list to a ProfileViewModel through two LiveData values. The loading
 * flag drives the progress bar's visibility, and the product list goes to
 * BindingAdapters.bindProductSet for the RecyclerView. setViewModel marks 0x4 and invalidateAll
 * marks 0x8. Emissions of the loading and products LiveData, observed in slots 0 and 1, mark 0x1
 * and 0x2 through onFieldChange. executeBindings snapshots these bits and re-reads only the
 * LiveData whose mask matches, then updates only the views tied to it.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.profile.ProfileViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

public class ProductListBinding7 extends RefreshableListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The refresh layout and error text are found by id; the root, list and progress bar occupy
    // slots 0 to 2 through their binding tags.
    sViewsWithIds.put(R.id.refresh_layout, 3);
    sViewsWithIds.put(R.id.errorText, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final ProgressBar progressBar;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ProductListBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ProductListBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the loading LiveData and 1 for the products LiveData.
    super(bindingComponent, root, 2
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (android.widget.TextView) bindings[4]
      );
    this.recyclerView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside both masks 0xd and 0xe, so a full invalidation refreshes the progress
        // bar and the list.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * Reached through onFieldChange when the loading LiveData emits. Bit 0x1 is in mask 0xd but not
   * 0xe, so the next pass touches only the progress bar.
   */
  private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Marks 0x2, which only mask 0xe contains, so a products emission rebinds the list without
   * touching the progress bar.
   */
  private boolean onChangeViewModelProducts(MutableLiveData<List<Product>> ViewModelProducts, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
          return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
        case 1 :
          return onChangeViewModelProducts((MutableLiveData<List<Product>>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ProfileViewModel viewModel) {
    // Bit 0x4 is present in both 0xd and 0xe, so a new model causes both LiveData to be re-read
    // and re-registered against it.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // BR id of the viewModel variable
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = null;
    MutableLiveData<Boolean> viewModelLoading = null;
    long dirtyFlags = 0;
    List<Product> viewModelProductsGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet_1 = false;
    ProfileViewModel viewModel = this.viewModel;
    androidx.lifecycle.MutableLiveData<List<ir.ralvirel.bami.data.model.Product>> viewModelProducts = null;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0xfL) != 0) {
      // Example: a loading emission gives dirtyFlags 0x1. Since 0x1 & 0xd is nonzero, this branch
      // runs, while 0x1 & 0xe is zero, so the list branch below is skipped.
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.getLoading()
          viewModelLoading = viewModel.getLoading();
        }
        // Re-registers slot 0 on the current model's loading LiveData; with a null model, null is
        // passed and observation stops.
        updateLiveDataRegistration(0, viewModelLoading);


        // A null model or an unset LiveData leaves the Boolean null, and safeUnbox then turns it
        // into false, so the bar is hidden.
        if (viewModelLoading != null) {
          // read viewModel.getLoading().getValue()
          androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = viewModelLoading.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoading().getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet_1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
        if((dirtyFlags & 0xdL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet_1) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // read viewModel.getProducts()
          viewModelProducts = viewModel.getProducts();
        }
        // Slot 1 is re-registered the same way for the products LiveData.
        updateLiveDataRegistration(1, viewModelProducts);


        if (viewModelProducts != null) {
          // read viewModel.getProducts().getValue()
          viewModelProductsGet = viewModelProducts.getValue();
        }
      }
    }
    // A null list, from a missing model or a value not yet set, is still passed to bindProductSet.
    if ((dirtyFlags & 0xeL) != 0) {
        BindingAdapters.bindProductSet(this.recyclerView, viewModelProductsGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // True shows the bar; false or a missing value removes it from layout with GONE.
        this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet_1 ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel.loading10
      flag 1 (0x2L): viewModel.products
      flag 2 (0x3L): viewModel
      flag 3 (0x4L): null
      flag 4 (0x5L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading10.getValue())?View.VISIBLE:View.GONE
      flag 5 (0x6L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading10.getValue())?View.VISIBLE:View.GONE
    flag mapping end*/
}
