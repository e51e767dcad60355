/*
 * Declares view fields for the music playback controls, plus two variables for subclasses to bind:
 * the current Song and the PlayerViewModel. Of the eleven views passed in, five are kept as
 * fields: the previous, play, next and repeat buttons and the time text. The title, duration,
 * replay, seek bar, progress and shuffle views are accepted but not stored.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.util.ReversedSeekBar;
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;
import ir.ralvirel.bami.util.musicplayer.Song;

abstract public class MusicControlBinding extends ViewDataBinding {

    public final ImageView previousButton;
    public final ImageView playButton;
    public final TextView timeText;
    public final ImageView nextButton;
    public final ImageView repeatButton;

    /**
     * No setter is declared here, so both stay null until subclass code assigns them.
     */
    protected Song playbackInfo;
    protected PlayerViewModel player;

    protected MusicControlBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView previousButton, ImageView playButton, TextView durationText, ImageView replayButton, ReversedSeekBar seekBar, RelativeLayout progress, ImageView shuffleButton, TextView timeText, ImageView nextButton, ImageView repeatButton) {
        super(bindingComponent, root, localFieldCount);
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.timeText = timeText;
        this.nextButton = nextButton;
        this.repeatButton = repeatButton;
    }
}
