/*
 * Declares the abstract binding for a framed panel layout. It keeps references to two FrameLayout
 * containers and the RelativeLayout content panel, which subclasses such as SimpleFrameBinding
 * supply through the constructor.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

  @NonNull public final FrameLayout containerStart;

  @NonNull public final RelativeLayout contentPanel;

  @NonNull public final FrameLayout containerEnd;

  protected FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerStart, TextView title, RelativeLayout contentPanel,
      FrameLayout containerEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerStart = containerStart;
    this.contentPanel = contentPanel;
    this.containerEnd = containerEnd;
  }
}
