/*
 * Exposes a swipe-refresh layout, a recycler view and a text view as final fields, each set once
 * by the constructor, and keeps the ProfileViewModel that a subclass stores through setViewModel.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ralvirel.bami.profile.ProfileViewModel;

public abstract class RefreshableListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * No getter is declared, so only subclasses read this field.
   */
  protected ProfileViewModel viewModel;

  protected RefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
}
