/*
 * Abstract data-binding base for a layout with a button and two text views. Its constructor
 * forwards the binding component, root view and observed-field count to ViewDataBinding.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonLabelBinding extends ViewDataBinding {
  protected ButtonLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView firstTextView, TextView secondTextView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
