/*
 * Declares the shared base for a single comment row binding. The constructor receives the row's
 * views and exposes them as public final fields. A concrete subclass implements setComment to
 * store the model and refresh those views. Callers read the views straight from the fields and the
 * current model through getComment.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.Comment;

/**
 * Every view is kept in a field. The comment model lives in comment and is assigned
 * only through setComment.
 */
public abstract class BaseCommentBinding extends ViewDataBinding {
  public final TextView commentText;

  public final TextView commentDate;

  public final ImageView commentImage;

  public final TextView commentBody;

  public final RecyclerView replyList;

  public final ConstraintLayout rootLayout;

  public final ImageView voteUp;

  protected Comment comment;

  protected BaseCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorView, TextView dateView, ImageView avatarImage, TextView bodyView,
      RecyclerView replyList, ConstraintLayout rootLayout, ImageView likeIcon) {
    // The super call must come first. It records the root view and how many observable slots the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter names differ from field names. authorView becomes commentText, avatarImage becomes
    // commentImage and likeIcon becomes voteUp.
    this.commentText = authorView;
    this.commentDate = dateView;
    this.commentImage = avatarImage;
    this.commentBody = bodyView;
    this.replyList = replyList;
    this.rootLayout = rootLayout;
    this.voteUp = likeIcon;
  }

  public Comment getComment() {
    // Returns null until a subclass's setComment stores a model.
    return comment;
  }

  public abstract void setComment(Comment comment);
}
