// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

import java.util.Locale;

/**
 * Holds the controls layout (the controller_layout_id attribute, else the app's
 * exo_player_control_view). Shown, it hides itself after 5 s, and each second it writes the
 * player's position and duration into exo_position, exo_duration and exo_progress.
 */
public class PlayerControlView extends FrameLayout {
    private static final int SHOW_TIMEOUT_MS = 5000;
    private final Runnable hideAction = this::hide;
    private final Runnable updateProgressAction = this::updateProgress;
    private final TextView positionView;
    private final TextView durationView;
    private final DefaultTimeBar timeBar;
    private VisibilityListener visibilityListener;
    private Player player;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, attrs);
    }

    /** playbackAttrs: where to read controller_layout_id, e.g. those of the PlayerView holding it. */
    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr);
        int layoutId = 0;
        for (int i = 0; playbackAttrs != null && i < playbackAttrs.getAttributeCount(); i++) {
            if (playbackAttrs.getAttributeName(i).equals("controller_layout_id")) {
                layoutId = playbackAttrs.getAttributeResourceValue(i, 0);
            }
        }
        if (layoutId == 0) layoutId = getResources().getIdentifier("exo_player_control_view", "layout", context.getPackageName());
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this);
        // Only these three views are bound; ExoPlayer's control view also wires the play, pause,
        // seek and other buttons found in the layout, which do nothing here.
        positionView = findViewById(id("exo_position"));
        durationView = findViewById(id("exo_duration"));
        timeBar = findViewById(id("exo_progress"));
        setVisibility(GONE);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setPlayer(Player player) {
        this.player = player;
        updateProgress();
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) visibilityListener.onVisibilityChange(VISIBLE);
            updateProgress();
        }
        removeCallbacks(hideAction);
        postDelayed(hideAction, SHOW_TIMEOUT_MS);
    }

    public void hide() {
        if (!isVisible()) return;
        setVisibility(GONE);
        if (visibilityListener != null) visibilityListener.onVisibilityChange(GONE);
        removeCallbacks(hideAction);
        removeCallbacks(updateProgressAction);
    }

    private void updateProgress() {
        removeCallbacks(updateProgressAction);
        if (!isVisible() || player == null) return;
        long duration = player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
        long position = player.getCurrentPosition();
        if (positionView != null) positionView.setText(formatTime(position));
        if (durationView != null) durationView.setText(formatTime(duration));
        if (timeBar != null) {
            timeBar.setDuration(duration);
            timeBar.setPosition(position);
        }
        // Repeats at a fixed second, where ExoPlayer's control view derives the delay from the
        // time bar's width and the playback speed while playing.
        postDelayed(updateProgressAction, 1000);
    }

    private static String formatTime(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
