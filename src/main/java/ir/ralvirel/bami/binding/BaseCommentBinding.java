package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.Comment;

/**
 * Every view is kept under its parameter name. The comment model lives in mComment and is assigned
 * only through setComment.
 */
public abstract class BaseCommentBinding extends ViewDataBinding {
  public final TextView authorView;

  public final TextView dateView;

  public final ImageView avatarImage;

  public final TextView bodyView;

  public final RecyclerView replyList;

  public final ConstraintLayout rootLayout;

  public final ImageView likeIcon;

  protected Comment mComment;

  protected BaseCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorView, TextView dateView, ImageView avatarImage, TextView bodyView,
      RecyclerView replyList, ConstraintLayout rootLayout, ImageView likeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorView = authorView;
    this.dateView = dateView;
    this.avatarImage = avatarImage;
    this.bodyView = bodyView;
    this.replyList = replyList;
    this.rootLayout = rootLayout;
    this.likeIcon = likeIcon;
  }

  public abstract void setComment(Comment comment);
}
