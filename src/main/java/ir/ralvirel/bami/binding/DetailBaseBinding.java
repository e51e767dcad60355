/*
 * Abstract base for a product detail layout binding that keeps the list container, image card,
 * title, subtitle and price texts, action button and two layout sections as public final fields,
 * and leaves setViewModel to a subclass.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

public abstract class DetailBaseBinding extends ViewDataBinding
{
    public final LinearLayout listContainer;
    public final CardView imageCard;
    public final LinearLayout detailsLayout;
    public final LinearLayout footerLayout;
    public final TextView priceText;
    public final Button actionButton;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * o, view and n go straight to ViewDataBinding, where n is the number of local observable
     * slots the subclass uses; the views come from the array that the subclass's mapBindings call
     * fills.
     */
    protected DetailBaseBinding(final Object o, final View view, final int n, final LinearLayout listContainer, final ImageView imageView, final TextView titleText, final ImageView imageView2, final TextView textView, final TextView subtitleText, final ImageView imageView3, final TextView textView2, final TextView priceText, final Button actionButton, final CardView cardView, final TextView textView3, final LinearLayout detailsLayout, final LinearLayout footerLayout, final TextView textView4) {
        super(o, view, n);
        this.listContainer = listContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.actionButton = actionButton;
        this.imageCard = cardView;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Each concrete binding supplies this, storing the model for its executeBindings pass.
     */
    public abstract void setViewModel(final ProductDetailViewModel p0);
}
