package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.PromotionalContainer;

/**
 * Base for one promotion item with image and thumbnail; promotional stays null until a subclass
 * stores the value from setPromotional.
 */
public abstract class PromotionalItemBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    public final ImageView thumbnail;
    // runtime
    protected PromotionalContainer promotional;

    // methods
    protected PromotionalItemBinding(Object o, View root, int localFieldCount
            , ImageView imageView
            , ImageView thumbnail
    ) {
        super(o, root, localFieldCount);
        this.imageView = imageView;
        this.thumbnail = thumbnail;
    }
    public abstract void setPromotional(PromotionalContainer promotional);
}
