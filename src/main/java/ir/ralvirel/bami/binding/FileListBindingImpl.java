/*
 * Binds the file list of a DownloadViewModel to the RecyclerView. Calling setViewModel, or a
 * change in the view model's observable files field, raises dirty flags and requests a rebind.
 * executeBindings then reads the current list, re-registers the observer on the field, and hands
 * the list to BindingAdapters.bindFiles. Flag 0x1 marks a files change, 0x2 a new view model and
 * 0x4 a full invalidation.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.category.news.DownloadViewModel;
import ir.ralvirel.bami.data.model.File;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.ArrayList;

public class FileListBindingImpl extends FileListBinding  {

    private static final ViewDataBinding.IncludedLayouts emptyIds = null;
    private static final SparseIntArray emptyViews = null;

    private long mDirtyFlags = -1L;

    public FileListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, emptyIds, emptyViews));
    }

    private FileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is used, for the observed files field. Separately, the root
        // RecyclerView is slot 0 of the mapped view array.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; the 0x7 mask in executeBindings includes it,
                // so the first pass after construction always binds the list.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(DownloadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps any bit already pending, so a files change raised before this call is
            // not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFiles((ObservableField<ArrayList<File>>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole field changed. Returning true tells ViewDataBinding to schedule a
     * rebind; other ids are ignored and return false.
     */
    private boolean onChangeFiles(ObservableField<ArrayList<File>> Files, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a change that arrives
            // during the pass sets flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadViewModel viewModel = this.mViewModel;
        ArrayList<File> viewModelFiles = null;
        // 0x7 covers every flag, so any change rebinds the list. For example, setViewModel alone
        // leaves 0x2, which passes this test.
        long filesFlags = dirtyFlags & 0x7L;

        if (filesFlags != 0) {
            ObservableField<ArrayList<File>> viewModelFiles1;
            if (viewModel != null) {
                viewModelFiles1 = viewModel.getFiles();
            } else {
                viewModelFiles1 = null;
            }
            // Moves the slot 0 observer to the new field, or drops it when the view model or its
            // field is null.
            updateRegistration(0, viewModelFiles1);
            if (viewModelFiles1 != null) {
                viewModelFiles = viewModelFiles1.get();
            }
        }
        if (filesFlags != 0) {
            // Receives null when the view model or its field is null, or when the field itself
            // holds null.
            BindingAdapters.bindFiles(this.recyclerView, viewModelFiles);
        }
    }
}
