package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Category;

/**
 * Base for a category card bound to one Category through setCategory.
 */
public abstract class CategoryBinding extends ViewDataBinding {

    public final TextView text;
    public final ImageView image;
    public final CardView root;
    public final TextView badge;
    protected Category mCategory;

    /**
     * root1 is the CardView kept in the field root; root is the binding's own root view.
     */
    protected CategoryBinding(Object bindingComponent, View root, int localFieldCount, TextView text, ImageView image, CardView root1, TextView badge) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
        this.image = image;
        this.root = root1;
        this.badge = badge;
    }

    public abstract void setCategory(Category Category);
}
