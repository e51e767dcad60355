package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

/**
 * Holds an icon, a background, a RingProgressBar and percentage text. There is no bound variable
 * or setter, so nothing here updates these views.
 */
public abstract class RingProgressBinding extends ViewDataBinding {
    public final ImageView icon;
    public final ImageView background;
    public final RingProgressBar progressRing;
    public final TextView percent;

    protected RingProgressBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, ImageView background, RingProgressBar progressRing, TextView percent) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.background = background;
        this.progressRing = progressRing;
        this.percent = percent;
    }
}
