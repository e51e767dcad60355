/*
 * Declares the base for a text-and-list layout. It exposes a title TextView and a RecyclerView
 * under their screen names.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTextListBinding extends ViewDataBinding {
  public final TextView videoListTitleTextView;

  public final RecyclerView videoLocalRecyclerView;

  protected BaseTextListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view passed as emptyView becomes videoListTitleTextView, and itemList becomes
    // videoLocalRecyclerView.
    this.videoListTitleTextView = emptyView;
    this.videoLocalRecyclerView = itemList;
  }
}
