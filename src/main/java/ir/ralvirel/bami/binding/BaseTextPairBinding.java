/*
 * Declares the base for a layout with an image and four text views. Only two of the text views are
 * kept, as firstTextView and secondTextView.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextPairBinding extends ViewDataBinding {
  public final AppCompatTextView firstTextView;

  public final AppCompatTextView secondTextView;

  protected BaseTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, AppCompatTextView secondTextView, AppCompatTextView startTextView,
      AppCompatTextView topTextView, AppCompatTextView endTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields do not follow the parameter names. firstTextView gets the view passed as
    // secondTextView, and secondTextView gets topTextView.
    this.firstTextView = secondTextView;
    this.secondTextView = topTextView;
  }
}
