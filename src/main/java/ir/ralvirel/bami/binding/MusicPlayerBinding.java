/*
 * Abstract data binding base for a music player screen. It exposes the title, cover, playback
 * control buttons, loading indicator, seek bar, and elapsed and duration texts. It declares two
 * bound variables, a PlayerViewModel and a Product, and subclasses implement setPlayer and
 * setProduct to store them and apply them to the views.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.ReversedSeekBar;
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;

public abstract class MusicPlayerBinding extends ViewDataBinding {
    public final TextView title;
    public final ImageView cover;
    public final ImageView playButton;
    public final ImageView nextButton;
    public final ImageView prevButton;
    public final TextView duration;
    public final LinearLayout controlsContainer;
    public final ImageView shuffleButton;
    public final RelativeLayout playerContainer;
    public final ImageView repeatButton;
    public final ImageView favoriteButton;
    public final ImageView shareButton;
    public final ProgressBar loading;
    public final ReversedSeekBar seekBar;
    public final TextView elapsed;

    /**
     * Both variables stay null until the subclass setters assign them.
     */
    protected PlayerViewModel player;
    protected Product product;

    protected MusicPlayerBinding(Object bindingComponent, View root, int localFieldCount, TextView title, ImageView cover, ImageView playButton, ImageView nextButton, ImageView prevButton, TextView duration, LinearLayout controlsContainer, ImageView shuffleButton, RelativeLayout playerContainer, ImageView repeatButton, ImageView favoriteButton, ImageView shareButton, ProgressBar loading, ReversedSeekBar seekBar, TextView elapsed) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.cover = cover;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.duration = duration;
        this.controlsContainer = controlsContainer;
        this.shuffleButton = shuffleButton;
        this.playerContainer = playerContainer;
        this.repeatButton = repeatButton;
        this.favoriteButton = favoriteButton;
        this.shareButton = shareButton;
        this.loading = loading;
        this.seekBar = seekBar;
        this.elapsed = elapsed;
    }

    /**
     * Abstract setter for the player variable; the subclass decides which views it updates.
     */
    public abstract void setPlayer(PlayerViewModel player);

    /**
     * Abstract setter for the product variable, implemented alongside setPlayer.
     */
    public abstract void setProduct(Product product);
}
