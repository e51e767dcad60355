/*
 * Declares the abstract data-binding base for an action panel layout. It holds nine view
 * references as public final fields, so callers can reach those views without looking them up. It
 * leaves dirty-flag tracking and rebinding to subclasses such as ActionPanelBinding2, which
 * resolve the views and pass them to this constructor.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBaseBinding extends ViewDataBinding {

  @NonNull public final AppCompatImageView coverImage;

  @NonNull public final AppCompatButton primaryButton;

  @NonNull public final AppCompatButton secondaryButton;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final AppCompatImageView playIcon;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final FrameLayout frameContainer;

  @NonNull public final AppCompatButton actionButton;

  protected ActionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView coverImage, AppCompatButton primaryButton,
      AppCompatButton secondaryButton, AppCompatTextView titleText, LinearLayout contentLayout,
      AppCompatImageView playIcon, ProgressBar progressBar, FrameLayout frameContainer,
      AppCompatButton actionButton, AppCompatTextView textView3, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.frameContainer = frameContainer;
    this.actionButton = actionButton;
  }
}
