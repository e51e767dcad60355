/*
 * Abstract holder for a promotion card: two image views, the root ConstraintLayout and a bindable
 * PromotionalContainer. Subclasses store the model through setPromotion. getPromotion returns
 * whatever was last stored, or null before any set.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.PromotionalContainer;

public abstract class PromotionBaseBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final ImageView detailPreviewPlayIcon;
    @Bindable
    protected PromotionalContainer promotion;


    protected PromotionBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView imageView, ConstraintLayout rootLayout,
                                   ImageView closeImage) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        // The closeImage argument is exposed as detailPreviewPlayIcon.
        this.detailPreviewPlayIcon = closeImage;
    }

    public PromotionalContainer getPromotion() {
        return promotion;
    }

    public abstract void setPromotion(@Nullable PromotionalContainer promotion);
}
