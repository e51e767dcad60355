package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.local.database.entity.LocalMusic;

/**
 * Base for one LocalMusic row; entity stays null until a subclass stores the value from setEntity.
 */
public abstract class EntityItemBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    public final TextView titleView;
    public final RelativeLayout container;
    // runtime
    protected LocalMusic entity;

    // methods
    protected EntityItemBinding(Object o, View root, int localFieldCount
            , ImageView imageView
            , TextView title
            , RelativeLayout container
    ) {
        super(o, root, localFieldCount);
        this.imageView = imageView;
        // The constructor argument is named title, but the field is titleView.
        this.titleView = title;
        this.container = container;
    }
    public LocalMusic getEntity() {
        return entity;
    }

    public abstract void setEntity(LocalMusic entity);
}
