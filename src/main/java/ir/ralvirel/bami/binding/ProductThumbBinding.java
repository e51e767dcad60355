package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;

/**
 * Base for a product thumbnail card bound to one Product through setProduct.
 */
public abstract class ProductThumbBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final ImageView image;
    public final TextView passiveText;
    public final ImageView price;
    public final CardView root;
    public final TextView text;
    protected Product mProduct;

    /**
     * root is the binding's root view, while root1 is the CardView stored in the field named root.
     * The two must not be swapped.
     */
    protected ProductThumbBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, ImageView image, TextView passiveText, ImageView price, CardView root1, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.image = image;
        this.passiveText = passiveText;
        this.price = price;
        this.root = root1;
        this.text = text;
    }

    public abstract void setProduct(Product Product);
}
