/*
 * Binds a file list section to a ProductDetailViewModel. setViewModel stores the model and marks
 * bit 0x2. executeBindings reads the model's generic-files LiveData, observes it in slot 0, and
 * hands its current list to BindingAdapters.bindFileList for the RecyclerView. Later emissions of
 * that LiveData reach onFieldChange, which sets bit 0x1 so the next pass reloads the list.
 * invalidateAll marks the full-invalidation bit 0x4.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.File;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.ArrayList;

public class FileListBinding2 extends DetailListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the section title is located by id; slots 0 (the root) and 1 (the list) are found
    // through their binding tags.
    sViewsWithIds.put(R.id.sectionTitle, 2);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FileListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FileListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable slots and must cover the single LiveData that
    // executeBindings registers at slot 0.
    super(bindingComponent, root, 1
      , (android.widget.LinearLayout) bindings[0]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.container.setTag(null);
    this.recyclerView.setTag(null);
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
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  /**
   * Change notifications from the files LiveData arrive with BR._all. Returning true after marking
   * 0x1 makes the base class schedule a rebind.
   */
  private boolean onChangeViewModelFiles(MutableLiveData<ArrayList<File>> ViewModelFiles, int fieldId) {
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

  @Override
  protected boolean onFieldChange(
      int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
          return onChangeViewModelFiles((MutableLiveData<ArrayList<File>>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ProductDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // BR id of the viewModel variable
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and resetting the bits under the lock means a change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProductDetailViewModel viewModel = this.viewModel;
    ArrayList<File> viewModelFilesGet = null;
    LiveData<ArrayList<File>> viewModelFiles = null;

    // Mask 0x7 matches any of the three bits, so every trigger reloads the list. For example, an
    // emission alone (0x1) still re-reads getGenericFiles().
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            // read viewModel.getGenericFiles()
            viewModelFiles = viewModel.getGenericFiles();
        }
        // Registering on every pass, even with null, moves the observer to whichever LiveData the
        // current model returns. A replaced or cleared model therefore stops being watched.
        updateLiveDataRegistration(0, viewModelFiles);


        if (viewModelFiles != null) {
            // read viewModel.getGenericFiles().getValue()
            viewModelFilesGet = viewModelFiles.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        BindingAdapters.bindFileList(this.recyclerView, viewModelFilesGet);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel.genericFiles
      flag 1 (0x2L): viewModel
      flag 2 (0x3L): null
    flag mapping end*/
}
