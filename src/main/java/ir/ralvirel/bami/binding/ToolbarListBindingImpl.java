/*
 * Shows a HomeViewModel's empty, loading and error states on a list screen by switching view
 * visibility, and hands the model to an included connection-error binding. Three LiveData objects
 * from the model are observed in slots 0, 1 and 3. A change sets that slot's dirty bit, and
 * executeBindings recomputes only the visibilities whose masks match. Bits are 0x1 empty state,
 * 0x2 loading, 0x4 included binding, 0x8 error, 0x10 view model replaced and 0x20 full invalidate.
 * Invalidation, pending checks, the lifecycle owner and each bind pass are forwarded to the
 * included binding.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.home.HomeViewModel;
import ir.ralvirel.bami.util.SingleLiveEvent;

public class ToolbarListBindingImpl extends ToolbarListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total; the included connection_error layout, which sits inside the view
        // in slot 0, is bound into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"connection_error"}, new int[] {3}, new int[] {R.layout.connection_error});
        sViewsWithIds = new SparseIntArray();
        // Four views are found by id into slots 4 to 7.
        sViewsWithIds.put(2131296369, 4);
        sViewsWithIds.put(2131296464, 5);
        sViewsWithIds.put(2131296825, 6);
        sViewsWithIds.put(2131297165, 7);
    }

    private long mDirtyFlags = -1L;

    public ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves observer slots 0 to 3, the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[4]
            , (Toolbar) bindings[5]
            , (BaseProductBinding) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[6]
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]
            );
        // Clears the tags of the views that mapBindings located by tag: the root in slot 0 and
        // slots 1 and 2.
        this.root.setTag(null);
        this.progressBar.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // flag 0x20 forces every binding to run on the next pass
        synchronized(this) {
            mDirtyFlags = 32L;
        }
        // Also marks the included binding fully dirty; its work then runs through
        // executeBindingsOn at the end of this binding's pass.
        this.connectionError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this binding pending as well, since this binding's pass is what
        // runs the child through executeBindingsOn.
        if (this.connectionError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so its LiveData observers follow the same
        // lifecycle as this screen's.
        this.connectionError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of the 0x31, 0x32 and 0x38 masks, so a new model re-reads and
            // re-registers all three LiveData objects. It also passes the 0x30 test that hands the
            // model to the included binding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the view model's emptyState LiveData, registered in
                // executeBindings; a change there sets 0x1.
                return onChangeErrorFlag((SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 1 :
                // Slot 1 holds the loading LiveData; a change there sets 0x2.
                return onChangeViewModelLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                // Slot 2 is typed as the included binding. Bit 0x4 is in none of the masks
                // executeBindings tests, so it only marks a pass as pending, and that pass still
                // ends by running the included binding.
                return onChangeConnectionError((BaseProductBinding) object, fieldId);
            case 3 :
                // Slot 3 holds the error LiveData; a change there sets 0x8.
                return onChangeViewModelObservable((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorFlag(SingleLiveEvent<java.lang.Boolean> ErrorFlag, int fieldId) {
        // Field id 0 means the observed value changed; returning true asks the binding to schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeConnectionError(BaseProductBinding ConnectionError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelObservable(LiveData<java.lang.Boolean> ViewModelObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so LiveData changes that arrive mid-pass leave
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel ViewModel = mViewModel;
        int emptyTextVisibility = 0;
        int progressBarVisibility = 0;
        int connectionErrorVisibility = 0;

        // 0x3b is every bit except 0x4, so a change reported only by the included binding skips
        // all three LiveData reads.
        if ((dirtyFlags & 0x3bL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                    LiveData viewModelEmptyState = null;
                    if (ViewModel != null) {
                        // read ViewModel.emptyState
                        viewModelEmptyState = ViewModel.getEmptyState();
                    }
                    // Registering on every matching pass keeps slot 0 pointed at the current
                    // model's LiveData; null drops the old registration when there is no model.
                    updateLiveDataRegistration(0, viewModelEmptyState);

                    // safeUnbox maps a null LiveData or a null value to false, which hides the
                    // empty text.
                    boolean viewModelEmptyStateValue = ViewDataBinding.safeUnbox(viewModelEmptyState != null ? (java.lang.Boolean) viewModelEmptyState.getValue() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelEmptyStateValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // Example: emptyState holding true gives VISIBLE; holding false or null, or
                    // having no model, gives GONE.
                    emptyTextVisibility = viewModelEmptyStateValue ? View.VISIBLE : View.GONE;
            }

            // Example: loading becomes true, so slot 1 sets 0x2. 0x2 passes 0x3b and 0x32 but not
            // 0x31 or 0x38, so only the progress bar's visibility changes, to VISIBLE.
            if ((dirtyFlags & 0x32L) != 0) {
                    LiveData viewModelLoading = null;
                    if (ViewModel != null) {
                        // read ViewModel.loading
                        viewModelLoading = ViewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);

                    boolean viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (java.lang.Boolean) viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelLoadingValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    progressBarVisibility = viewModelLoadingValue ? View.VISIBLE : View.GONE;
            }

            // 0x38 means the error field changed, the model was replaced, or a full rebind. It is
            // live data, so it uses updateLiveDataRegistration.
            if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<java.lang.Boolean> ViewModelError = null;
                    if (ViewModel != null) {
                        // read ViewModel.error
                        ViewModelError = ViewModel.getError();
                    }
                    updateLiveDataRegistration(3, ViewModelError);

                    boolean viewModelErrorValue = ViewDataBinding.safeUnbox(ViewModelError != null ? ViewModelError.getValue() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelErrorValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    connectionErrorVisibility = viewModelErrorValue ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Visibility is set on the included layout's root view, so the whole error layout
            // shows or hides at once.
            this.connectionError.getRoot().setVisibility(connectionErrorVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs before executeBindingsOn below, so the included binding's pass already sees the
            // new model.
            this.connectionError.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Each view is written only under the same mask its value was computed under, so a
            // visibility still at its default of 0 is never applied.
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        // Runs the included binding's pending work at the end of every pass, whatever bits were
        // set.
        ViewDataBinding.executeBindingsOn(this.connectionError);
    }
}
