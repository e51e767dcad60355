package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ir.ralvirel.bami.data.model.PromotionalContainer;

import java.util.List;

/**
 * Base for the promotion pager; promotions starts null and is handed over through setPromotions,
 * which each subclass defines.
 */
public abstract class PromotionPagerBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    public final ViewPager viewPager;
    // runtime
    protected List<PromotionalContainer> promotions;

    // methods
    protected PromotionPagerBinding(Object o, View root, int localFieldCount
            , ImageView imageView
            , ViewPager viewPager
    ) {
        super(o, root, localFieldCount);
        this.imageView = imageView;
        this.viewPager = viewPager;
    }
    public abstract void setPromotions(List<PromotionalContainer> promotions);
}
