/*
 * Declares the abstract binding for a choice item layout. It exposes the item's icon, title and
 * subtitle views and three bindable variables: the choice, its selected state and its position. A
 * concrete subclass implements the setters for these variables.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Choice;

public abstract class ChoiceBaseBinding extends ViewDataBinding {

  @NonNull public final ImageView icon;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView subtitleText;

  /**
   * Declared as a nullable wrapper type because the setters accept null, so binding code has to
   * cope with a missing choice, selection or position.
   */
  @Bindable protected Choice mChoice;

  @Bindable protected Boolean mSelected;

  @Bindable protected Integer mPosition;

  protected ChoiceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView icon, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setChoice(@Nullable Choice choice);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setPosition(@Nullable Integer position);
}
