/*
 * Abstract binding for a promotional card with a main image and an overlay image, holding the
 * PromotionalContainer model in mPromotion for subclasses to bind.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.PromotionalContainer;

public abstract class PromotionalItemBinding3 extends ViewDataBinding {
  public final ImageView image;

  public final CardView card;

  public final ImageView imageOverlay;

  /**
   * Protected and null until assigned; nothing in this class sets it.
   */
  protected PromotionalContainer mPromotion;

  protected PromotionalItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CardView card, ImageView imageOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.card = card;
    this.imageOverlay = imageOverlay;
  }
}
