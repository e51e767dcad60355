/*
 * Abstract data-binding base for a view made of one CardView and an AvailableAvatar variable; a
 * concrete subclass implements setAvatar to bind that variable to the card.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.AvailableAvatar;

public abstract class AvailableAvatarBinding extends ViewDataBinding {

    public final CardView cardView;
    /**
     * Holds the value that getAvatar returns; it stays null until a subclass assigns it.
     */
    protected AvailableAvatar avatar;

    protected AvailableAvatarBinding(Object bindingComponent, View root, int localFieldCount, CardView cardViewRv) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardViewRv;
    }

    public AvailableAvatar getAvatar() {
        return avatar;
    }

    public abstract void setAvatar(AvailableAvatar Avatar);
}
