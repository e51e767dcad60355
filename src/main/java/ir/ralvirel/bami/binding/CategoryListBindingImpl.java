/*
 * Binds a category screen to a UgcViewModel, whose three LiveData values drive an included
 * connection_error layout, a progress bar and the items of a category grid. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. The included
 * binding shares this binding's lifecycle owner, invalidation and pending state, and its own
 * bindings run at the end of each pass.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

/**
 * Shows a category grid for a UgcViewModel and includes a connection_error layout. The view
 * model's error flag (held in viewModelLoading) shows the include and its loading flag (held in
 * viewModelEmpty) the progress bar.
 */
public class CategoryListBindingImpl extends CategoryFragmentBinding  {

    /**
     * The root at slot 0 hosts one include, connection_error, whose binding lands at slot 3 of the
     * 6-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"connection_error"},
            new int[] {3},
            new int[] {R.layout.connection_error});
        // refreshLayout and toolbar are found by id only, at slots 5 and 4, and carry no binding
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    /**
     * The progress bar at slot 2 of the mapped array; its visibility follows the view model's
     * getLoading value.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public CategoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills 6 slots, which the private constructor casts into
        // the typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CategoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observables, matching ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (BaseProductBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView1 = (android.widget.ProgressBar) bindings[2];
        // Clears the tags that located these views during mapping; setRootTag then records this
        // binding on root.
        this.mboundView1.setTag(null);
        this.mainContainer.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so views are set even before a view model arrives: with
        // none, the include and progress bar are GONE and the grid gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORs, replacing the all-ones starting value; every mask in
                // executeBindings contains 0x20, so this bit alone rebinds everything.
                mDirtyFlags = 0x20L;
        }
        // Invalidating the include too keeps both bindings on the same full pass.
        connectionError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (connectionError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include's LiveData expressions are observed under the same owner;
        // without an owner, LiveData is not observed.
        connectionError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable ir.ralvirel.bami.product.UgcViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass fetch all three LiveData values from the new model and
            // move the observers onto them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map to bits: 0 error LiveData 0x1, 1 categories 0x2, 2 include 0x4, 3 loading
        // LiveData 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCategories((androidx.lifecycle.MutableLiveData<java.util.List<ir.ralvirel.bami.data.model.Category>>) object, fieldId);
            case 2 :
                return onChangeConnectionError((BaseProductBinding) object, fieldId);
            case 3 :
                return onChangeViewModelEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for field id 0 and returns true so the base class schedules a
     * rebind; any other id changes nothing and returns false.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategories(androidx.lifecycle.MutableLiveData<java.util.List<ir.ralvirel.bami.data.model.Category>> Categories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionError(BaseProductBinding ConnectionError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.util.List<ir.ralvirel.bami.data.model.Category> categoriesGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmpty = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelEmptyViewVISIBLEViewGONE = 0;
        ir.ralvirel.bami.product.UgcViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<ir.ralvirel.bami.data.model.Category>> categories = null;
        java.lang.Boolean viewModelEmptyGet = null;
        java.lang.Boolean viewModelLoadingGet = null;

        // 0x3b leaves out 0x4, so a change reported only by the include reads nothing from the
        // view model. Example: after setViewModel the flags are 0x10, which meets 0x31, 0x32 and
        // 0x38, so all three blocks run.
        if ((dirtyFlags & 0x3bL) != 0) {


            // 0x31 = error changed (0x1) | view model replaced (0x10) | invalidate (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        viewModelLoading = viewModel.getError();
                    }
                    // Moves local id 0 onto the current error LiveData, or drops it when that is
                    // null; later emissions come back through onChangeViewModelLoading.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.getValue();
                    }


                    // safeUnbox maps a null Boolean to false.
                    boolean viewModelLoadingGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelLoadingGetBoolean) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x32 = categories changed (0x2) | view model replaced | invalidate.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        categories = viewModel.getCategoriesLiveData();
                    }
                    // Local id 1 now follows the categories LiveData of the current model.
                    updateLiveDataRegistration(1, categories);


                    if (categories != null) {
                        categoriesGetValue = categories.getValue();
                    }
            }
            // 0x38 = loading changed (0x8) | view model replaced | invalidate.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // The getLoading value drives the progress bar: true gives VISIBLE, and
                        // false, null or no model gives GONE.
                        viewModelEmpty = viewModel.getLoading();
                    }
                    // Local id 3 now follows this loading LiveData.
                    updateLiveDataRegistration(3, viewModelEmpty);


                    if (viewModelEmpty != null) {
                        viewModelEmptyGet = viewModelEmpty.getValue();
                    }


                    boolean viewModelEmptyGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyGet);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelEmptyGetBoolean) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    viewModelEmptyViewVISIBLEViewGONE = ((viewModelEmptyGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The include root is VISIBLE when the error flag is true and GONE when it is false or null.
            this.connectionError.getRoot().setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Only a new view model or invalidate passes the model to the include. Example: an
            // error emission sets 0x1 alone, so visibility changes but the include keeps its
            // model.
            this.connectionError.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView1.setVisibility(viewModelEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The grid gets the list as read, which is null when the model, LiveData or value is
            // missing.
            ir.ralvirel.bami.util.binding.BindingAdapters.bindCategoryGrid(this.recyclerView, categoriesGetValue);
        }
        // Runs after this binding's views, so the include applies its pending bindings, including
        // a view model just passed, in the same pass.
        executeBindingsOn(connectionError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
