/*
 * Declares the base for a toolbar screen with a refreshable list. It exposes the views, and keeps
 * a title and a CategoryViewModel that subclasses assign through the abstract setters and callers
 * read through the getters.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ralvirel.bami.category.CategoryViewModel;

/**
 * Toolbar, list and refresh layout are kept in fields. title and viewModel are
 * written only through the abstract setters.
 */
public abstract class BaseToolbarListBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final RecyclerView tagsProductListRecyclerView;

  public final SwipeRefreshLayout tagsProductListSwipeRefresh;

  protected String title;
  protected CategoryViewModel viewModel;

  protected BaseToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
    // The list and refresh layout are stored under tag-product names: itemList and refreshLayout
    // become tagsProductListRecyclerView and tagsProductListSwipeRefresh.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tagsProductListRecyclerView = itemList;
    this.tagsProductListSwipeRefresh = refreshLayout;
  }

  public String getTitle() {
    // Returns null until a subclass's setTitle stores a value.
    return title;
  }

  public CategoryViewModel getViewModel() {
    // Returns null until a subclass's setViewModel stores a model.
    return viewModel;
  }

  public abstract void setTitle(String title);
  public abstract void setViewModel(CategoryViewModel viewModel);
}
