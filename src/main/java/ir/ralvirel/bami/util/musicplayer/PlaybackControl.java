/*
 * Commands a playback service accepts: load, play a track or list, pause, stop, seek and step
 * through the list.
 */
package ir.ralvirel.bami.util.musicplayer;

import java.util.List;

public interface PlaybackControl {
    void resume(Song track);
    void play(Song track);
    void playList(List<Song> list, Song track);
    void load(Song track);
    void pause();
    void stop();
    void seekTo(Long position);
    void playNext();
    void playPrevious();
}
