/*
 * Callbacks for a track's progress updates and for switching to another track.
 */
package ir.ralvirel.bami.util.musicplayer;

public interface TrackListener {
    void onTrackProgress(Song track, Progress progress);

    void onTrackChanged(Song track);
}
