/*
 * Holds the views of a download-quality row (a container and two text views) and a bindable
 * DownloadQuality. The constructor also takes an icon ImageView but does not keep it.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.DownloadQuality;

public abstract class DownloadQualityBinding extends ViewDataBinding {

    public final RelativeLayout container;

    public final TextView qualityText;

    public final TextView sizeText;

    /**
     * Written by setQuality in DownloadQualityBindingImpl, which then fills the quality and size
     * texts. getQuality returns it unchanged.
     */
    @Bindable
    protected DownloadQuality downloadQuality;

    protected DownloadQualityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, RelativeLayout container, TextView qualityText, TextView sizeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.qualityText = qualityText;
        this.sizeText = sizeText;
    }

    public DownloadQuality getQuality() {
        return downloadQuality;
    }

    public abstract void setQuality(@Nullable DownloadQuality quality);

}
