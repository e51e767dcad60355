package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a text state layout. title is kept by subclasses through setTitle; the name
 * view shows the national id and num is the back button.
 */
public abstract class TextStateBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final FrameLayout frame;

  public final TextView textView;

  public final TextView toolbarNationalIdContent;

  public final TextView backButton;

  protected String title;

  protected TextStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, FrameLayout frame, TextView label, TextView name, TextView num) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.frame = frame;
    this.textView = label;
    this.toolbarNationalIdContent = name;
    this.backButton = num;
  }

  public abstract void setTitle(String title);
}
