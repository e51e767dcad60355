package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

/**
 * Base class holding a container and a recyclerView, driven by a ProductDetailViewModel that
 * subclasses receive through setViewModel.
 */
public abstract class DetailListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  protected ProductDetailViewModel viewModel;

  protected DetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);
}
