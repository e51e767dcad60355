/*
 * Holds the views of a card layout (an image, a card, a title and a badge) and a bindable
 * LockEntity. Subclasses implement setItem to store the entity and bind it to those views.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.local.database.lock.LockEntity;

public abstract class CardItemBinding2 extends ViewDataBinding {

    public final ImageView image;

    public final CardView card;

    public final TextView title;

    public final ImageView badge;

    /**
     * The entity shown on the card. Subclasses write it through setItem, and getItem returns it
     * unchanged.
     */
    @Bindable
    protected LockEntity item;

    protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, CardView card, TextView title, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.card = card;
        this.title = title;
        this.badge = badge;
    }

    public LockEntity getItem() {
        return item;
    }

    public abstract void setItem(@Nullable LockEntity item);

}
