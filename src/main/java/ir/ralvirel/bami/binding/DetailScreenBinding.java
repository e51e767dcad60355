/*
 * Abstract binding for a product detail screen. It holds two RecyclerViews, a scroll view, a
 * constraint group, a progress bar, a retry button and five included sub-layout bindings, plus the
 * ProductDetailViewModel that subclasses apply through setViewModel. The constructor stores each
 * view, then links every included binding to this one with setContainedBinding.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

public abstract class DetailScreenBinding extends ViewDataBinding {
  public final RecyclerView categoryList;

  public final RecyclerView relatedList;

  public final NestedScrollView scrollView;

  public final Group group;

  public final ProgressBar progress;

  public final Button retryButton;

  public final DetailBaseBinding headerSection;

  public final DetailListBinding2 contentSection;

  public final AbstractProductDetailBinding footerSection;

  public final DetailListBinding bannerSection;

  public final DetailListBinding3 footerBar;

  /**
   * Stays null until a subclass's setViewModel assigns it.
   */
  protected ProductDetailViewModel mViewModel;

  protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryList, RecyclerView relatedList, Button button,
      DetailBaseBinding detailBase, AbstractProductDetailBinding abstractProductDetail,
      DetailListBinding detailList, NestedScrollView scrollView, Group group, ProgressBar progress,
      DetailListBinding2 detailList2, DetailListBinding3 detailList3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
    this.relatedList = relatedList;
    // The constructor parameter named button becomes retryButton.
    this.retryButton = button;
    // Parameter and field names differ: detailBase becomes headerSection, abstractProductDetail
    // becomes footerSection, detailList becomes bannerSection, detailList2 becomes contentSection
    // and detailList3 becomes footerBar.
    this.headerSection = detailBase;
    // Linking an included binding makes its requestRebind calls forward to this binding, instead
    // of scheduling a rebind on their own.
    this.setContainedBinding(this.headerSection);
    this.footerSection = abstractProductDetail;
    this.setContainedBinding(this.footerSection);
    this.bannerSection = detailList;
    this.setContainedBinding(this.bannerSection);
    this.scrollView = scrollView;
    this.group = group;
    this.progress = progress;
    this.contentSection = detailList2;
    this.setContainedBinding(this.contentSection);
    this.footerBar = detailList3;
    this.setContainedBinding(this.footerBar);
  }

  public abstract void setViewModel(ProductDetailViewModel viewModel);
}
