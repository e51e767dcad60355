/*
 * Abstract view holder for a product detail section. It keeps references to the section's views
 * and to an included action binding, and leaves setDetail to subclasses that bind a
 * ProductDetailViewModel.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

public abstract class DetailSectionBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView mediaImage;
    public final LinearLayout infoLayout;
    public final ImageView overviewImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView typeText;
    public final FrameBaseBinding actionBinding;
    protected ProductDetailViewModel mDetail;

    /**
     * Only some of the passed views are stored, and several under other names: coverImage becomes
     * mediaImage, avatarImage becomes overviewImage and priceText becomes typeText. The
     * guidelines, background and gapTextView5 are not kept.
     */
    protected DetailSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   Guideline begin, Guideline center, Guideline end, View background, ConstraintLayout container,
                                   ImageView coverImage, LinearLayout infoLayout, ImageView avatarImage, TextView titleText,
                                   TextView subtitleText, TextView priceText, TextView gapTextView5, FrameBaseBinding actionBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.mediaImage = coverImage;
        this.infoLayout = infoLayout;
        this.overviewImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.typeText = priceText;
        this.actionBinding = actionBinding;
        // Registers the included action binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.actionBinding);
    }

    public abstract void setDetail(ProductDetailViewModel detail);
}
