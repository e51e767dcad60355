/*
 * Abstract data-binding base for a product thumbnail card with a FrameLayout, two ImageViews, two
 * TextViews and a CardView, plus a Product variable set through setProduct.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;

public abstract class ProductThumbBinding extends ViewDataBinding {

    public final FrameLayout arrowBottom;
    public final ImageView imgAttachment;
    public final TextView newsDescription;
    public final ImageView badgeImage;
    public final CardView cardView;
    public final TextView subtitleText;
    protected Product product;

    /**
     * root is the binding's root view, while root1 is the CardView stored in the field named cardView.
     * The two must not be swapped.
     */
    protected ProductThumbBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, ImageView image, TextView passiveText, ImageView price, CardView root1, TextView text) {
        super(bindingComponent, root, localFieldCount);
        // Parameters are stored under different names: container becomes arrowBottom, image
        // becomes imgAttachment, passiveText becomes newsDescription, price (an ImageView) becomes
        // badgeImage and text becomes subtitleText.
        this.arrowBottom = container;
        this.imgAttachment = image;
        this.newsDescription = passiveText;
        this.badgeImage = price;
        this.cardView = root1;
        this.subtitleText = text;
    }

    /**
     * This stays null until a subclass assigns product.
     */
    public Product getProduct() {
        return product;
    }

    public abstract void setProduct(Product Product);
}
