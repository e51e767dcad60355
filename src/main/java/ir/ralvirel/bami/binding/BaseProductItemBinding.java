/*
 * Declares the base for a product list item. It exposes the product image, the name text and the
 * RelativeLayout root, and subclasses bind a Product through setProduct.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;

public abstract class BaseProductItemBinding extends ViewDataBinding {
  public final ImageView productImage;

  public final RelativeLayout rootLayout;

  /**
   * Stays null until a subclass's setProduct stores a Product.
   */
  protected Product product;


  public final TextView productName;

  protected BaseProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productImage, RelativeLayout rootLayout, TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.rootLayout = rootLayout;
    this.productName = productName;
  }

  public abstract void setProduct(Product product);
}
