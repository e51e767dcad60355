/*
 * Callbacks through which a player host hears about control actions: play, pause, next, seeking,
 * toggles for mute, captions, fullscreen, repeat and speed, visibility of the controller and the
 * track dialog, and subtitle styling.
 */
package ir.ralvirel.bami.presentation.player.util;

public interface PlaybackListener {

    void onPlay();

    void onPause();

    void onNext();

    void onControllerVisibility(boolean visibility);

    /**
     * MyTrackSelectionView.createDialog calls this with false from both dialog buttons.
     */
    void onTrackDialogVisible(boolean visibility);

    void onMuteChanged(boolean isOn);

    void onCaptionToggled(boolean isOn);

    void onFullscreenChanged(boolean isOn);

    void onRepeatChanged(boolean isOn);

    void onSpeedChanged(boolean isOn);

    void onSeekTo(long position);

    void applySubtitleStyle();
}
