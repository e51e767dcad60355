/*
 * Exposes a toolbar, a progress bar and a recycler view as final fields set once in the
 * constructor, and keeps the QuestionViewModel that a subclass stores through setViewModel;
 * getViewModel reads it back.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ir.ralvirel.bami.faq.QuestionViewModel;

public abstract class ToolbarListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView faqRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  protected QuestionViewModel viewModel;

  protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Toolbar toolbar, RecyclerView recyclerView,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // The recyclerView parameter is stored as faqRecyclerView.
    this.faqRecyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  /**
   * Returns only what a subclass's setViewModel last stored; nothing here assigns the field.
   */
  public QuestionViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable QuestionViewModel viewModel);
}
