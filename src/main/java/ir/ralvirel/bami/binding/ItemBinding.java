/*
 * Abstract base for a local video row: it keeps the image, cover, label and layout views passed in
 * by a subclass and the LocalVideo the row shows. Subclasses must supply setItem, and getItem
 * returns whatever was last stored in item.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.local.database.entity.LocalVideo;

/**
 * Base for a local video row: its image over a cover, and its title in the label.
 */
public abstract class ItemBinding extends ViewDataBinding {
    public final ImageView image;

    public final ConstraintLayout cover;

    public final TextView label;

    public final RelativeLayout layout;

    /**
     * Null until a subclass stores an item; getItem returns it as is.
     */
    protected LocalVideo item;

    protected ItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView image, ConstraintLayout cover, TextView label, RelativeLayout layout) {
        // localFieldCount is the number of observable slots the subclass will register.
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.cover = cover;
        this.label = label;
        this.layout = layout;
    }

    public LocalVideo getItem() {
        return item;
    }

    public abstract void setItem(LocalVideo item);
}
