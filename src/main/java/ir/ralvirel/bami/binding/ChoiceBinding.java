/*
 * Abstract binding for a choice row with an image and text, carrying three bound variables: the
 * Choice, whether it is selected, and its index. Implementations set them through the abstract
 * setters, and the boxed types let each one be null.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Choice;

public abstract class ChoiceBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final AppCompatTextView textView;

  protected Choice mChoice;

  protected Boolean mSelected;

  protected Integer mIndex;

  protected ChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setChoice(Choice choice);

  public abstract void setSelected(Boolean selected);

  public abstract void setIndex(Integer index);
}
