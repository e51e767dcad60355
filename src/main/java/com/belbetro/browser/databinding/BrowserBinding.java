/*
 * Holds typed, final references to the views of the browser layout, which the fragment uses to
 * drive its address bar, progress bar, error panels and web view. A subclass resolves the views
 * and passes them to the constructor; this class only stores them.
 */
package com.belbetro.browser.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BrowserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton proceedButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView secureConnectionIcon;

  /**
   * Shown by the fragment on an SSL error; its cancel and proceed buttons answer the error.
   */
  @NonNull
  public final LinearLayout sslErrorLayout;

  @NonNull
  public final AppCompatTextView urlBar;

  @NonNull
  public final WebView webView;

  /**
   * Argument order must match the casts in BrowserBindingImpl's private constructor, where each
   * argument is a different slot of one mapped array.
   */
  protected BrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancel, LinearLayout errorLayout, LinearLayout headerLayout,
      ImageView closeIcon, ImageView secureConnectionIcon, AppCompatImageView logo,
      AppCompatButton proceed, ProgressBar progressbar, LottieAnimationView smartHomeAnimationView,
      LinearLayout sslErrorLayout, AppCompatTextView urlBar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancel;
    this.errorLayout = errorLayout;
    this.headerLayout = headerLayout;
    this.closeIcon = closeIcon;
    this.secureConnectionIcon = secureConnectionIcon;
    this.proceedButton = proceed;
    this.progressBar = progressbar;
    this.sslErrorLayout = sslErrorLayout;
    this.urlBar = urlBar;
    this.webView = webview;
  }
}
