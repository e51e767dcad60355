/*
 * Abstract holder for the views of a video player screen: two image buttons, an ExoPlayer
 * PlayerView, a progress bar and an image view. It has no bindable variable.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerBaseBinding2 extends ViewDataBinding {

    public final ImageButton btnBack;
    public final ImageButton btnUnLock;
    public final PlayerView demoPlayerView;
    public final ProgressBar progressBar;
    public final ImageView retryBtn;

    protected PlayerBaseBinding2(Object bindingComponent, View root, int localFieldCount,
                                 ImageButton playButton, ImageButton pauseButton, PlayerView playerView,
                                 ProgressBar progressBar, ImageView coverImage) {
        super(bindingComponent, root, localFieldCount);
        // Arguments are matched by position: playButton becomes btnBack, pauseButton becomes
        // btnUnLock and coverImage becomes retryBtn.
        this.btnBack = playButton;
        this.btnUnLock = pauseButton;
        this.demoPlayerView = playerView;
        this.progressBar = progressBar;
        this.retryBtn = coverImage;
    }
}
