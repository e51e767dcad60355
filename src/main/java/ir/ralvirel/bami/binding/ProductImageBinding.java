/*
 * Abstract data-binding base for a single cover ImageView bound to a Product; the image parameter
 * is stored as coverImage, and subclasses supply the product through setProduct.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;

public abstract class ProductImageBinding extends ViewDataBinding {

    public final ImageView coverImage;
    protected Product product;

    protected ProductImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = image;
    }

    public Product getProduct() {
        return product;
    }

    public abstract void setProduct(Product Product);
}
