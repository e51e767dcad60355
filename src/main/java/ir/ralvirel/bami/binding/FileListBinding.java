/*
 * Abstract binding for a screen with a single RecyclerView of files, holding the DownloadViewModel
 * it binds; FileListBindingImpl supplies setViewModel and the binding logic.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.category.news.DownloadViewModel;

public abstract class FileListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected DownloadViewModel mViewModel;

  protected FileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Returns null until setViewModel has been called.
   */
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(DownloadViewModel viewModel);
}
