package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Category;

/**
 * Base for a category row; category starts null and holds whatever a subclass stores from
 * setCategory.
 */
public abstract class CategoryItemBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout rootLayout;
    // runtime
    protected Category category;
    // methods
    protected CategoryItemBinding(Object o, View root, int localFieldCount
            , ConstraintLayout rootLayout
    ) {
        super(o, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
    public Category getCategory() {
        return category;
    }

    public abstract void setCategory(Category category);
}
