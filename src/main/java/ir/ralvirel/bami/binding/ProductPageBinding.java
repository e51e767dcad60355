/*
 * Binds a list screen, shown under an app bar and a toolbar, to a QuestionViewModel. Its products
 * LiveData feeds BindingAdapters.bindProductRow for the RecyclerView, and its loading LiveData
 * sets the progress bar's visibility. Emissions of the two LiveData, in slots 0 and 1, mark 0x1
 * and 0x2 through onFieldChange. setViewModel marks 0x8 and invalidateAll marks 0x10.
 * executeBindings uses masks 0x19 and 0x1a to refresh only the affected view.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.faq.QuestionViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

public class ProductPageBinding extends ToolbarListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The appbar and toolbar are located by id. The root, faqRecyclerView and progressBar are located
    // by their tags.
    sViewsWithIds.put(R.id.product_appbar, 3);
    sViewsWithIds.put(R.id.product_toolbar, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ProductPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ProductPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots, one for each LiveData watched in executeBindings.
    super(bindingComponent, root, 2
      , (com.google.android.material.appbar.AppBarLayout) bindings[3]
      , (androidx.appcompat.widget.Toolbar) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (android.widget.ProgressBar) bindings[2]
      );
    // Clearing the tags of the list, root and progress bar removes the markers mapBindings used to
    // find them.
    this.faqRecyclerView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
        // 0x10 is included in both 0x19 and 0x1a, so the first pass after construction binds both
        // the list and the progress bar.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * Handles a products emission. Bit 0x1 belongs only to mask 0x19, so the next pass rebinds just
   * the list.
   */
  private boolean onChangeViewModelProducts(MutableLiveData<List<Product>> ViewModelProducts, int fieldId) {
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
   * Handles a loading emission. Bit 0x2 belongs only to mask 0x1a, so the next pass updates just
   * the progress bar.
   */
  private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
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
    // The case numbers are the slots passed to updateLiveDataRegistration in executeBindings;
    // changing one requires changing the other.
    switch (localFieldId) {
        case 0 :
          return onChangeViewModelProducts((MutableLiveData<List<Product>>) object, fieldId);
        case 1 :
          return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable QuestionViewModel viewModel) {
    // A new model marks 0x8, which is inside both masks, so both LiveData are re-read from it and
    // re-registered.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // BR id of the viewModel variable
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = null;
    List<Product> viewModelProductsGet = null;
    androidx.lifecycle.MutableLiveData<java.util.List<ir.ralvirel.bami.data.model.Product>> viewModelProducts = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
    long dirtyFlags = 0;
    QuestionViewModel viewModel = this.viewModel;
    int viewModelLoadingGetViewGone = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet_1 = false;
    // Taking and clearing the bits under the lock means a change arriving during this pass
    // triggers a new pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // 0x1b is the union of the two masks below. Example: after a loading emission, 0x2 & 0x1b is
    // nonzero and 0x2 & 0x19 is zero, so the products read is skipped, while 0x2 & 0x1a enters the
    // loading read.
    if ((dirtyFlags & 0x1bL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          // read viewModel.getProducts()
          viewModelProducts = viewModel.getProducts();
        }
        // Registers slot 0 on whatever products LiveData the current model returns; a null model
        // clears the registration.
        updateLiveDataRegistration(0, viewModelProducts);


        if (viewModelProducts != null) {
          // read viewModel.getProducts().getValue()
          viewModelProductsGet = viewModelProducts.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          // read viewModel.getIsLoading()
          viewModelLoading = viewModel.getIsLoading();
        }
        updateLiveDataRegistration(1, viewModelLoading);


        // If the model or its value is missing, the Boolean stays null and safeUnbox yields false.
        if (viewModelLoading != null) {
          // read viewModel.getIsLoading().getValue()
          androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = viewModelLoading.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getIsLoading().getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet_1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
        if((dirtyFlags & 0x1aL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet_1) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }
        // Gives VISIBLE when loading is true and GONE otherwise, so the write below uses a plain
        // int.
        viewModelLoadingGetViewGone = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet_1 ? android.view.View.VISIBLE : android.view.View.GONE;
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // Receives null when there is no model or no value yet.
        BindingAdapters.bindProductRow(this.faqRecyclerView, viewModelProductsGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        this.progressBar.setVisibility(viewModelLoadingGetViewGone);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel.products
      flag 1 (0x2L): viewModel.loading4
      flag 3 (0x4L): viewModel
      flag 4 (0x5L): null
      flag 5 (0x6L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading4.getValue())?View.VISIBLE:View.GONE
      flag 6 (0x7L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading4.getValue())?View.VISIBLE:View.GONE
    flag mapping end*/
}
