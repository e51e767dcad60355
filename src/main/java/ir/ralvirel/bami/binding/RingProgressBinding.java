package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

/**
 * Holds a file type icon, a download icon, a RingProgressBar and the file name. There is no
 * bound variable or setter, so nothing here updates these views.
 */
public abstract class RingProgressBinding extends ViewDataBinding {
    public final ImageView imgFileType;
    public final ImageView imgDownload;
    public final RingProgressBar prg;
    public final TextView txtFileName;

    protected RingProgressBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, ImageView background, RingProgressBar progressRing, TextView percent) {
        super(bindingComponent, root, localFieldCount);
        this.imgDownload = icon;
        this.imgFileType = background;
        this.prg = progressRing;
        this.txtFileName = percent;
    }
}
