/*
 * Abstract binding for a download-detail screen. It exposes the quality list and holds the
 * DownloadViewModel that the subclass binds from. The view model reaches this class only through
 * setDetail, which subclasses implement.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.presentation.detail.download.DownloadViewModel;

public abstract class DetailDownloadBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView qualityList;
    /**
     * Holds the view model passed to setDetail, and stays null until that call.
     */
    protected DownloadViewModel detail;

    protected DetailDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView qualityList
        , TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qualityList = qualityList;
    }
    public abstract void setDetail(@Nullable DownloadViewModel Detail);
}
