/*
 * Abstract binding for a screen driven by UgcViewModel. It keeps the list, a progress bar, three
 * Lottie animation views, two image views and a text view as fields, and holds the view model for
 * the implementation's setViewModel.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralvirel.bami.product.UgcViewModel;

public abstract class LoadingBinding extends ViewDataBinding {
  public final LottieAnimationView scrollDown;

  public final LottieAnimationView scrollDownOnce;

  public final TextView addUgcTv;

  public final ImageView addUgcIv;

  public final ProgressBar loadingProgressBar;

  public final LottieAnimationView likeGifIv;

  public final ImageView backButton;

  public final RecyclerView ugcDetailRv;

  protected UgcViewModel mViewModel;

  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView gif,
      TextView text, ImageView imageView, Guideline guideEnd, Guideline guideStart, Guideline guideline,
      LottieAnimationView progress, ProgressBar progressBar, LottieAnimationView progressView,
      LottieAnimationView retryView, RelativeLayout retryContainerView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled from parameters with other names: addUgcIv from gif, likeGifIv from
    // progress, scrollDown from progressView and scrollDownOnce from retryView. The guidelines and
    // retryContainerView are not kept.
    this.addUgcIv = gif;
    this.addUgcTv = text;
    this.backButton = imageView;
    this.likeGifIv = progress;
    this.loadingProgressBar = progressBar;
    this.scrollDown = progressView;
    this.scrollDownOnce = retryView;
    this.ugcDetailRv = recyclerView;
  }

  /**
   * Returns the view model last stored in mViewModel, or null before any has been stored.
   */
  public UgcViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(UgcViewModel viewModel);
}
