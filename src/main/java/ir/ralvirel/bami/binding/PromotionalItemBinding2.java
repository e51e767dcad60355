/*
 * Abstract data binding base for a promotion item with a background and an image view. It holds a
 * PromotionalContainer variable that subclasses bind through setPromotion.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.PromotionalContainer;

public abstract class PromotionalItemBinding2 extends ViewDataBinding {
    public final ImageView background;
    public final ImageView image;

    /**
     * Stays null until the subclass setter assigns it.
     */
    protected PromotionalContainer promotion;

    protected PromotionalItemBinding2(Object bindingComponent, View root, int localFieldCount, ImageView background, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.image = image;
    }

    public abstract void setPromotion(PromotionalContainer promotion);
}
