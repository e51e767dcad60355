/*
 * Abstract binding for media playback controls. Its constructor receives play, seek, repeat,
 * fullscreen, share and title views plus an ExoPlayer DefaultTimeBar, and stores controlsContainer
 * as a field.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public abstract class PlayerControlsBinding2 extends ViewDataBinding {
  public final LinearLayout controlsContainer;

  /**
   * Parameters are positional and many share the ImageButton type, so passing them out of order
   * would still compile but would assign the wrong views.
   */
  protected PlayerControlsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton exo10Next, ImageButton exo10Previous, ImageButton exoPlayPause,
      ImageButton exoFullscreen, ImageButton exoRepeat, ImageButton exoPrevious,
      ImageButton exo10Next2, LinearLayout controlsContainer, TextView exoDuration,
      ImageButton exoFullScreen, ImageButton exoForward, ImageButton exoShareButton,
      TextView exoPosition, TextView tivPlayerTitle, DefaultTimeBar exoProgress,
      ImageButton exoNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlsContainer = controlsContainer;
  }
}
