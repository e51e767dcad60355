package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;

/**
 * Base for a product card with its image; product stays null until a subclass stores the value
 * from setProduct.
 */
public abstract class ProductCardBinding extends ViewDataBinding {
    // views
    public final CardView cardView;
    public final ImageView productImage;
    // runtime
    protected Product product;

    // methods
    protected ProductCardBinding(Object o, View root, int localFieldCount
            , CardView cardView
            , ImageView productImage
    ) {
        super(o, root, localFieldCount);
        this.cardView = cardView;
        this.productImage = productImage;
    }
    public abstract void setProduct(Product product);
}
