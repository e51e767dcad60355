/*
 * Binds a title and a DetailViewModel to a layout with a toolbar, a progress bar and a list.
 * setTitle feeds the toolbar title, and the model's loading LiveData, observed in slot 0, toggles
 * the progress bar. Dirty bits are 1 loading, 2 title, 8 view model and 16 invalidateAll.
 * executeBindings reads and clears them under the lock and updates only the view whose mask
 * matches.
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

import ir.ralvirel.bami.gallery.DetailViewModel;

public class TitledListBinding extends ToolbarBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    private final ProgressBar mProgressBar;

    static {
        // The single id-only view takes slot 3 and becomes the RecyclerView passed to the
        // superclass.
        sViewsWithIds.put(2131296765, 3);
    }

    public TitledListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, (IncludedLayouts) sIncludes, sViewsWithIds));
    }

    private TitledListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field slot is reserved, for the loading LiveData. The toolbar in slot 1 goes
        // to the superclass, while the root and the progress bar in slots 0 and 2 are kept here.
        super(bindingComponent, view, 1, (RecyclerView) bindings[3], (Toolbar) bindings[1]);
        this.toolbar.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[2];
        this.mProgressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 appears in both masks (25 and 18), so invalidation updates both the toolbar title
            // and the progress bar.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoading(LiveData<Boolean> liveData, int fieldId) {
        // Only a whole-value change (fieldId 0) from the loading LiveData sets bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in mask 25 but not in 18, so a new model re-reads loading without touching
            // the title.
            this.mDirtyFlags |= 8;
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
        String title2 = this.title;
        DetailViewModel detailViewModel = this.viewModel;
        // Defaults to VISIBLE (0). It is applied only when mask 25 matched, and in that case the
        // branch below has already decided its value.
        int viewModelLoadingVISIBLEGONE = 0;
        // 25 = 16 + 8 + 1. Without a model the slot-0 observer is released, and safeUnbox maps the
        // missing value to false, so the progress bar is GONE (8). A true value keeps it VISIBLE.
        if ((dirtyFlags & 25) != 0) {
            LiveData<Boolean> loading = detailViewModel != null ? detailViewModel.getLoading() : null;
            updateLiveDataRegistration(0, loading);
            boolean viewModelLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            if ((dirtyFlags & 25) != 0) {
                dirtyFlags |= viewModelLoading ? 64 : 32;
            }
            if (!viewModelLoading) {
                viewModelLoadingVISIBLEGONE = 8;
            }
        }
        // 18 = 16 + 2, so only a new title or invalidation rewrites the toolbar title. A null
        // title is passed as it is.
        if ((dirtyFlags & 18) != 0) {
            this.toolbar.setTitle(title2);
        }
        if ((dirtyFlags & 25) != 0) {
            this.mProgressBar.setVisibility(viewModelLoadingVISIBLEGONE);
        }
    }
}
