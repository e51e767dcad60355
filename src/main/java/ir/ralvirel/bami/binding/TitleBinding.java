package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the header binding; titleText and subtitleText are fixed at construction and never
 * change afterwards.
 */
public abstract class TitleBinding extends ViewDataBinding {
    // views
    public final TextView titleText;
    public final TextView subtitleText;

    // methods
    protected TitleBinding(Object o, View root, int localFieldCount
            , TextView titleText
            , ImageView backButton
            , TextView subtitleText
    ) {
        super(o, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
