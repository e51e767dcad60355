/*
 * Declares the base for a layout that holds a WebView, passing its arguments straight to
 * ViewDataBinding.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseWebBinding extends ViewDataBinding {
  protected BaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
