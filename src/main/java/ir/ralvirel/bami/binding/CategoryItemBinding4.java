/*
 * Abstract base that holds a category item's container, icon and title views and the current
 * Category. Subclasses supply the views from their layout and implement setCategory.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Category;

/**
 * Base for the home category item: an icon and a title in a container.
 */
public abstract class CategoryItemBinding4 extends ViewDataBinding {
    public final RelativeLayout container;

    public final ImageView icon;

    public final TextView title;

    protected Category category;

    /**
     * The arguments come icon first, then container, then title, which differs from the field
     * order above.
     */
    protected CategoryItemBinding4(Object bindingComponent, View root, int localFieldCount,
            ImageView icon, RelativeLayout container, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    public abstract void setCategory(Category category);
}
