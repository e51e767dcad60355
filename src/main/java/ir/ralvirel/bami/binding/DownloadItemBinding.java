/*
 * Declares the views of one download list row and the DownloadTask it shows.
 * DownloadItemBindingImpl finds the views and implements setDownloadItem; its bind pass fills the
 * texts and the avatar from the task.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import ir.ralvirel.bami.downloadmanager.DownloadTask;

public abstract class DownloadItemBinding extends ViewDataBinding {

    public final ConstraintLayout root;

    public final ImageView avatar;

    public final ImageView background;

    public final TextView fileNameText;

    public final TextView timeText;

    public final TextView productNameText;

    public final CardView statusCard;

    public final RelativeLayout contentLayout;

    public final RingProgressBar progressRing;

    /**
     * Set only through setDownloadItem; the subclass reads it at the start of each bind pass and
     * treats null as no data.
     */
    protected DownloadTask mDownloadItem;

    /**
     * Many parameters share the ImageView or TextView type, so swapped arguments would still
     * compile. The subclass constructor must pass the views in exactly this order.
     */
    protected DownloadItemBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, ConstraintLayout root, ImageView avatar, ImageView background, TextView fileNameText,
                                  TextView timeText, ImageView imageView, CardView statusCard, TextView productNameText,
                                  RelativeLayout contentLayout, RingProgressBar progressRing) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.avatar = avatar;
        this.background = background;
        this.fileNameText = fileNameText;
        this.timeText = timeText;
        this.statusCard = statusCard;
        this.productNameText = productNameText;
        this.contentLayout = contentLayout;
        this.progressRing = progressRing;
    }

    public abstract void setDownloadItem(DownloadTask downloadItem);
}
