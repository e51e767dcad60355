/*
 * Holds a detail screen's container and RecyclerView, plus a bindable ProductDetailViewModel. The
 * constructor also receives a load-error TextView but keeps only the container and the list as
 * fields.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

public abstract class DetailListBinding2 extends ViewDataBinding {

    public final LinearLayout container;

    public final RecyclerView list;

    @Bindable
    protected ProductDetailViewModel viewModel;

    protected DetailListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, RecyclerView list, TextView loadError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.list = list;
    }

    /**
     * DetailListBindingImpl implements this by storing the model, setting its dirty bit and
     * scheduling a rebind.
     */
    public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);
}
