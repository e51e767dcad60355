/*
 * Abstract binding for a category card. It exposes the card and its title view, and holds the
 * bound Category for subclasses to render through setCategory.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Category;

public abstract class CategoryItemBinding3 extends ViewDataBinding {
  public final CardView card;

  public final TextView title;

  /**
   * Holds the last Category passed to setCategory, and null before that.
   */
  protected Category mCategory;

  protected CategoryItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, CardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.card = card;
  }

  public abstract void setCategory(Category category);
}
