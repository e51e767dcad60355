/*
 * Abstract data binding base for a product detail screen, carrying a ProductDetailViewModel
 * variable that subclasses bind through setDetail.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

/**
 * Exposes the product detail list, toolbar and progress bar, plus an included
 * BaseProductBinding.
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final BaseProductBinding includedLayout;
    public final Toolbar toolbar;
    public final ProgressBar progress;

    protected ProductDetailViewModel detail;

    protected ProductDetailBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list, BaseProductBinding includedLayout, Toolbar toolbar, ProgressBar progress) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.includedLayout = includedLayout;
        // Registering the included binding as contained lets the data binding library run its
        // pending bindings together with this binding's. The call comes after the field is
        // assigned so that it receives the real header binding.
        setContainedBinding(this.includedLayout);
        this.toolbar = toolbar;
        this.progress = progress;
    }

    public abstract void setDetail(ProductDetailViewModel detail);
}
