/*
 * Declares the views of a list layout and the product-detail view model bound to them.
 * DetailListBindingImpl2 fills these fields and implements setViewModel, whose bind pass feeds the
 * model's products into the list.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

public abstract class DetailListBinding3 extends ViewDataBinding {

    public final LinearLayout container;

    public final RecyclerView list;

    public final TextView emptyText;

    /**
     * Stays null until setViewModel runs; the subclass reads this field at the start of each bind
     * pass.
     */
    protected ProductDetailViewModel mViewModel;

    protected DetailListBinding3(Object _bindingComponent, View _root,
                                 int _localFieldCount, LinearLayout container, RecyclerView list, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.list = list;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(ProductDetailViewModel viewModel);
}
