/*
 * Abstract binding for an icon-and-label row inside a RelativeLayout, exposing the three views as
 * fields set from the constructor.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final ImageView icon;

  public final TextView label;

  /**
   * Arguments come in the order icon, label, container, which differs from the order of the field
   * declarations.
   */
  protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.container = container;
  }
}
