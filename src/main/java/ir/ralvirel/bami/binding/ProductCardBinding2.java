/*
 * Abstract data binding base for a product card with a container, image and title. It carries a
 * Product variable that subclasses set and that getProduct reads back.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;

public abstract class ProductCardBinding2 extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView image;
    public final TextView title;

    protected Product product;

    protected ProductCardBinding2(Object bindingComponent, View root, int localFieldCount, RelativeLayout container, ImageView image, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.image = image;
        this.title = title;
    }

    /**
     * Returns whatever the subclass setter last stored, or null before setProduct is first called.
     */
    public Product getProduct() {
        return product;
    }

    public abstract void setProduct(Product product);
}
