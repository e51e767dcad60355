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

/**
 * Exposes the player's images, texts, seek bar, progress bar and toolbar as non-null fields. It
 * has no variable or setter, so nothing here rebinds them.
 */
public abstract class AudioPlayerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView replayImage;

  @NonNull
  public final ImageView rewindImage;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views are passed by position, and many of them share one type. An argument swapped at the call
   * site still compiles but puts the wrong view into a field.
   */
  protected AudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, ImageView coverImage, FrameLayout coverLayout,
      RelativeLayout detailLayout, ProgressBar progressBar, TextView durationText,
      ImageView forwardImage, TextView positionText, ImageView nextImage, SeekBar seekBar,
      ImageView playImage, Toolbar toolbar, ImageView previousImage, ImageView replayImage,
      TextView timeText, ImageView rewindImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.progressBar = progressBar;
    this.durationText = durationText;
    this.forwardImage = forwardImage;
    this.positionText = positionText;
    this.nextImage = nextImage;
    this.seekBar = seekBar;
    this.playImage = playImage;
    this.toolbar = toolbar;
    this.previousImage = previousImage;
    this.replayImage = replayImage;
    this.timeText = timeText;
    this.rewindImage = rewindImage;
  }
}
