/*
 * Holds the audio player screen's views as public final fields, so callers reach them without
 * lookups. The views are a seek bar, a progress bar, three texts, a toolbar, a cover image and six
 * control images. A subclass passes every view in through the protected constructor, which assigns
 * each field exactly once.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public abstract class AudioPlayerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView musicPlayerAvatar;

  @NonNull
  public final TextView playerLength;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView playerPassedLength;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final ProgressBar musicPlayerProgressBar;

  @NonNull
  public final ImageView replayImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final SeekBar playerProgress;

  @NonNull
  public final TextView playerToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Several fields take parameters with other names: musicPlayerAvatar gets coverImage,
   * playerLength gets durationText, playerPassedLength gets positionText, playerProgress gets
   * seekBar, playerToolbarTitle gets timeText and closeImage gets rewindImage. Keep this mapping
   * in mind when a subclass changes the argument order.
   */
  protected AudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, ImageView coverImage, FrameLayout coverLayout,
      RelativeLayout detailLayout, ProgressBar progressBar, TextView durationText,
      ImageView forwardImage, TextView positionText, ImageView nextImage, SeekBar seekBar,
      ImageView playImage, Toolbar toolbar, ImageView previousImage, ImageView replayImage,
      TextView timeText, ImageView rewindImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.musicPlayerAvatar = coverImage;
    this.musicPlayerProgressBar = progressBar;
    this.playerLength = durationText;
    this.forwardImage = forwardImage;
    this.playerPassedLength = positionText;
    this.nextImage = nextImage;
    this.playerProgress = seekBar;
    this.playImage = playImage;
    this.toolbar = toolbar;
    this.previousImage = previousImage;
    this.replayImage = replayImage;
    this.playerToolbarTitle = timeText;
    this.closeImage = rewindImage;
  }
}
