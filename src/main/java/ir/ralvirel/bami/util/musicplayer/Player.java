/*
 * Minimal player contract: plays a single track, seeks, pauses or stops it, and reports
 * completion, errors and buffering percentage to listeners.
 */
package ir.ralvirel.bami.util.musicplayer;

public interface Player {
    void play(Song track);

    void addListener(Listener listener);

    interface Listener {
        void onCompletion();

        void onError(String error);

        void onBuffering(int percentage);
    }

    void stop();

    void seekTo(long time);

    long getWatchedLength();

    void pause();

    Song getCurrentTrack();
}
