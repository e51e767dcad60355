/*
 * Declares the abstract binding for a compact music player layout. It exposes the root, two image
 * buttons, a title view and one bindable PlayerViewModel, whose setter a concrete subclass
 * implements.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;

public abstract class PlayerBaseBinding3 extends ViewDataBinding {

  @NonNull public final LinearLayout mainTalePlayer;

  @NonNull public final ImageView closeButton;

  @NonNull public final TextView titleText;

  @NonNull public final ImageView playButton;

  @NonNull public final ImageView nextButton;

  @Bindable protected PlayerViewModel mMusicPlayer;

  /**
   * Parameters are stored in order under different field names: rootLayout becomes mainTalePlayer
   * and coverArt becomes closeButton. Callers must therefore pass views by position.
   */
  protected PlayerBaseBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView coverArt, TextView titleText, ImageView playButton,
      ImageView nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTalePlayer = rootLayout;
    this.closeButton = coverArt;
    this.titleText = titleText;
    this.playButton = playButton;
    this.nextButton = nextButton;
  }

  public abstract void setMusicPlayer(@Nullable PlayerViewModel musicPlayer);
}
