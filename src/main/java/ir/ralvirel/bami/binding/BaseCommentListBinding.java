/*
 * Declares the base for a comment list screen. It holds the list, the title view and the root
 * layout. Concrete subclasses supply setPresenter for a DownloadViewModel.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.presentation.detail.download.DownloadViewModel;

public abstract class BaseCommentListBinding extends ViewDataBinding {
  public final RecyclerView commentList;

  public final ConstraintLayout rootLayout;


  public final TextView titleView;

  protected BaseCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView subtitleView, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    // itemList is exposed as commentList and subtitleView as titleView, so the field names follow
    // the screen and not the parameters.
    this.commentList = itemList;
    this.rootLayout = rootLayout;
    this.titleView = subtitleView;
  }

  public abstract void setPresenter(DownloadViewModel presenter);
}
