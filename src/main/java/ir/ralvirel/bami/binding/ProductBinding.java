/*
 * Holds a product item's image, container and title views and a bindable Product.
 * ProductBindingImpl implements setProduct, which loads the product's image and sets its title.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;

public abstract class ProductBinding extends ViewDataBinding {

    public final ImageView image;

    public final ConstraintLayout container;

    public final TextView title;

    /**
     * Stored by setProduct and returned unchanged by getProduct.
     */
    @Bindable
    protected Product product;

    protected ProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, ConstraintLayout container, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.title = title;
    }

    public Product getProduct() {
        return product;
    }

    public abstract void setProduct(@Nullable Product product);

}
