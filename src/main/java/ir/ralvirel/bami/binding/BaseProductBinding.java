/*
 * Declares the base for a product detail screen. It exposes the three buttons, the title view and
 * the root. mViewModel is filled by setViewModel and read by subclasses such as
 * ProductDetailBinding5 when they bind the title.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.presentation.base.BaseViewModel;

public abstract class BaseProductBinding extends ViewDataBinding {
  public final Button retryButton;

  public final Button aboutButton;

  public final Button offlineButton;

  public final ConstraintLayout rootLayout;

  /**
   * Stays null until setViewModel runs. ProductDetailBinding5 checks it for null before reading
   * the error message.
   */
  protected BaseViewModel mViewModel;


  public final TextView titleView;

  protected BaseProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contentEndImage, ConstraintLayout rootLayout, TextView contentSubtitle, Guideline guideline4,
      ImageView image, FrameLayout progressContainer, Button secondButton, ProgressBar progressView,
      Button textButton, TextView titleView, Button textIconButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields do not follow parameter names: retryButton gets secondButton, aboutButton gets
    // textButton, offlineButton gets textIconButton, titleView gets contentSubtitle.
    this.retryButton = secondButton;
    this.aboutButton = textButton;
    this.offlineButton = textIconButton;
    // The image, progress and guideline arguments are accepted but not stored. Only these five
    // views become fields.
    this.rootLayout = rootLayout;
    this.titleView = contentSubtitle;
  }

  public abstract void setViewModel(BaseViewModel viewModel);
}
