package ir.ralvirel.bami.util.musicplayer;

import java.util.HashSet;
import java.util.Set;

/**
 * A track the player can queue. Subclasses say what it is and where it plays from; the player
 * marks it playing and reports its position to the observers registered on it.
 */
public abstract class Song {
    public boolean isPlay;
    private final Set<SongObserver> observers = new HashSet<>();

    public enum MediaType {
        HLS, OFFLINE
    }

    public interface SongObserver {
        void onProgressChanged(long bytesRead, long contentLength);

        void onPositionChanged(int position);
    }

    public abstract Integer getId();

    public abstract String getName();

    public abstract String getSingerName();

    public abstract String getFeatureAvatar();

    public abstract String getSource();

    public abstract MediaType getType();

    public abstract Boolean isLocal();

    public abstract String getUrl();

    public abstract String getCategory();

    public abstract Integer getProductId();

    public abstract String getFileHashKey();

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void registerObserver(SongObserver observer) {
        observers.add(observer);
    }

    // Position and length in ms, as the player reports them each second.
    public void setCurrentPosition(long position, long length) {
        for (SongObserver observer : observers) {
            observer.onProgressChanged(position, length);
        }
    }
}
