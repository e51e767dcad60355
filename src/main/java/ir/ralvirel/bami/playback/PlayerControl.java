/*
 * Adds to the playback control contract a per-song listener setter, a release call and access to
 * the queue's PlayerViewModel.
 */
package ir.ralvirel.bami.playback;

import ir.ralvirel.bami.util.musicplayer.PlaybackControl;
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;
import ir.ralvirel.bami.util.musicplayer.Song;

public interface PlayerControl extends PlaybackControl {
    void setPlaybackListener(Song song);

    void release();

    PlayerViewModel getQueue();
}
