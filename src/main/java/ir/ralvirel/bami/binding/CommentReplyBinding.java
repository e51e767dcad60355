/*
 * Abstract binding for a comment reply row; it keeps the container and one text view and holds the
 * CommentReply to display.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.CommentReply;

public abstract class CommentReplyBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView title;

  protected CommentReply mReply;

  protected CommentReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView textView, TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    // title takes the first TextView argument; textView1 is not stored.
    this.title = textView;
  }

  /**
   * Returns whatever mReply holds, which is null until something assigns it.
   */
  public CommentReply getReply() {
    return mReply;
  }

  public abstract void setReply(CommentReply reply);
}
