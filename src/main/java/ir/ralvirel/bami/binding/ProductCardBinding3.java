/*
 * Abstract data-binding base for a product card with two images, four TextViews (description,
 * rank, title, total play) and a FrameLayout container, plus a Product variable that subclasses
 * store in mProduct through setProduct.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;

public abstract class ProductCardBinding3 extends ViewDataBinding {

    public final ImageView cardViewGTop;
    public final ImageView cardViewImageView;
    public final TextView cardViewTvDescription;
    public final TextView cardViewTvRank;
    public final TextView cardViewTvTitle;
    public final TextView cardViewTvTotalPlay;
    public final FrameLayout container;
    protected Product mProduct;

    protected ProductCardBinding3(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView cardViewGTop, ImageView cardViewImageView, TextView cardViewTvDescription, ImageView cardViewGbottom, TextView cardViewTvRank, TextView cardViewTvTitle, ImageView cardViewImageView2, TextView cardViewTvTotalPlay, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        // The cardView, cardViewGbottom and cardViewImageView2 arguments are accepted but not kept
        // as fields; the remaining views are stored under the same names as their parameters.
        this.cardViewGTop = cardViewGTop;
        this.cardViewImageView = cardViewImageView;
        this.cardViewTvDescription = cardViewTvDescription;
        this.cardViewTvRank = cardViewTvRank;
        this.cardViewTvTitle = cardViewTvTitle;
        this.cardViewTvTotalPlay = cardViewTvTotalPlay;
        this.container = container;
    }

    /**
     * Returns mProduct, which is null until a subclass assigns it.
     */
    public Product getProduct() {
        return mProduct;
    }

    public abstract void setProduct(Product Product);
}
