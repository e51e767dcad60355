/*
 * Abstract data-binding base for a category item that keeps a title TextView, an icon ImageView, a
 * CardView and a count TextView, plus the Category variable that a subclass's setCategory
 * supplies.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Category;

public abstract class CategoryBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView iconImage;
    public final CardView cardView;
    public final TextView countText;
    protected Category category;

    /**
     * root1 is the CardView kept in the field cardView; root is the binding's own root view.
     */
    protected CategoryBinding(Object bindingComponent, View root, int localFieldCount, TextView text, ImageView image, CardView root1, TextView badge) {
        super(bindingComponent, root, localFieldCount);
        // Parameters are renamed when stored: text becomes titleText, image becomes iconImage and
        // badge becomes countText, so callers must pass views in parameter order, not field order.
        this.titleText = text;
        this.iconImage = image;
        this.cardView = root1;
        this.countText = badge;
    }

    public abstract void setCategory(Category Category);
}
