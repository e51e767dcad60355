/*
 * Abstract binding with one banner ImageView and a protected PromotionalContainer field, banner,
 * for subclasses to fill through setPromotional. No getter is declared, so only subclasses or code
 * in the same package can read the value.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.PromotionalContainer;

public abstract class PromotionalBannerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bannerImage;
    protected PromotionalContainer banner;

    protected PromotionalBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bannerImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
    }
    public abstract void setPromotional(@Nullable PromotionalContainer Promotional);
}
