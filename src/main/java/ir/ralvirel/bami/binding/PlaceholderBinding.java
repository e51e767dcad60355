/*
 * Abstract binding with no views or variables of its own; its constructor only forwards the
 * component, the root and the observed-field count.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {
  protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
