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

/**
 * Base for a loading layout. It exposes the progress, retry and list views and holds the
 * UgcViewModel.
 */
public abstract class LoadingBinding extends ViewDataBinding {
  public final ImageView gif;

  public final TextView text;

  public final ImageView imageView;

  public final LottieAnimationView progress;

  public final ProgressBar progressBar;

  public final LottieAnimationView progressView;

  public final LottieAnimationView retryView;

  public final RecyclerView recyclerView;

  protected UgcViewModel mViewModel;

  /**
   * Three LottieAnimationView parameters sit side by side: progress, progressView and retryView.
   * Their types cannot catch a swap, so callers must pass them in exactly this order. The
   * guidelines and the retry container are not kept.
   */
  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView gif,
      TextView text, ImageView imageView, Guideline guideEnd, Guideline guideStart, Guideline guideline,
      LottieAnimationView progress, ProgressBar progressBar, LottieAnimationView progressView,
      LottieAnimationView retryView, RelativeLayout retryContainerView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gif = gif;
    this.text = text;
    this.imageView = imageView;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.retryView = retryView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(UgcViewModel viewModel);
}
