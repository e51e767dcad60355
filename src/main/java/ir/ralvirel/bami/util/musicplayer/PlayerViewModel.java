/*
 * Holds the player screen's observable state and forwards commands to a PlaybackControl supplied
 * through setPlayer; before that, commands only change local state. Play and pause paths keep
 * three values in step: the playingState LiveData, the static playing flag shared by every
 * instance, and the isPlay field of the current Song. setTrack, updatePosition, setBufferPercent,
 * setReady and setLoading take progress reported from outside and turn it into the values
 * observers read.
 */
package ir.ralvirel.bami.util.musicplayer;

import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Objects;

import ir.ralvirel.bami.downloadmanager.FileEncryptUtil;
import ir.ralvirel.bami.util.SingleLiveEvent;

public final class PlayerViewModel {

    public static final Companion companion = new Companion();
    /**
     * Static, so one flag spans all instances; isPlaying and Companion.isPlaying both read it.
     */
    private static boolean playing;
    private PlaybackControl player;
    private final MutableLiveData<Song> track = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> playingState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> ready = new MutableLiveData<>();
    private final MutableLiveData<Integer> bufferPercent = new MutableLiveData<>();
    private final MutableLiveData<String> durationText = new MutableLiveData<>();
    private final MutableLiveData<String> positionText = new MutableLiveData<>();
    private final MutableLiveData<Integer> durationMs = new MutableLiveData<>();
    private final MutableLiveData<Integer> positionMs = new MutableLiveData<>();
    /**
     * NonNullLiveData, so getValue yields an empty Queue or false rather than null.
     */
    private final NonNullLiveData<Queue> queue = new NonNullLiveData<Queue>(new Queue());
    private final NonNullLiveData<Boolean> shuffleState = new NonNullLiveData<Boolean>(false);
    private final NonNullLiveData<Boolean> repeating = new NonNullLiveData<Boolean>(false);
    private final SingleLiveEvent<Boolean> messages = new SingleLiveEvent<>();

    /**
     * The three Boolean states start at false so togglePlayPause and observers see a defined
     * value; position, duration and buffer stay null until setTrack or updatePosition runs.
     */
    public PlayerViewModel() {
        new FileEncryptUtil();
        playingState.setValue(false);
        loading.setValue(false);
        ready.setValue(false);
    }

    public final void setLoading(boolean isLoading) {
        loading.setValue(isLoading);
    }

    /**
     * Rewinds the shown position to zero, marks everything stopped, clears isPlay on the current
     * track and stops the player; the track stays selected.
     */
    public final void reset() {
        positionMs.setValue(0);
        positionText.setValue(TimeFormatter.formatMillis(positionMs.getValue()));
        playingState.setValue(false);
        playing = false;
        if (track.getValue() != null)
            track.getValue().isPlay = false;
        if (player != null)
            player.stop();
        loading.setValue(false);
    }

    public final void loadTrack(Song track) {
        if (player != null) {
            player.load(track);
        }
    }

    public final SingleLiveEvent<Boolean> getMessages() {
        return messages;
    }

    public final MutableLiveData<Song> getTrackLive() {
        return track;
    }

    public final Song getCurrentTrack() {
        return track.getValue();
    }

    public final MutableLiveData<Integer> getDurationMs() {
        return durationMs;
    }

    public final MutableLiveData<String> getDurationText() {
        return durationText;
    }

    public final MutableLiveData<Integer> getPositionMs() {
        return positionMs;
    }

    public final MutableLiveData<String> getPositionText() {
        return positionText;
    }

    public final MutableLiveData<Boolean> isReady() {
        return ready;
    }

    public final MutableLiveData<Boolean> getPlayingState() {
        return playingState;
    }

    public final void playPrevious() {
        if (player != null) {
            player.playPrevious();
        }
    }

    public final void pause() {
        if (track.getValue() != null)
            track.getValue().isPlay = false;
        playingState.setValue(false);
        playing = false;
        if (player != null) {
            player.pause();
        }
    }

    /**
     * A null or false playingState counts as paused, so the first toggle resumes, passing the
     * current track, which is null if none was set.
     */
    public final void togglePlayPause() {
        if (Objects.equals(playingState.getValue(), Boolean.TRUE)) {
            if (track.getValue() != null)
                track.getValue().isPlay = false;
            playingState.setValue(false);
            playing = false;
            if (player != null) {
                player.pause();
            }
        } else {
            if (track.getValue() != null)
                track.getValue().isPlay = true;
            playingState.setValue(true);
            playing = true;
            if (player != null) {
                player.resume(track.getValue());
            }
        }
    }

    /**
     * A null track is ignored; otherwise the static flag is set even with no player attached,
     * while playingState is left for setTrack.
     */
    public final void playTrack(Song track) {
        if (track == null)
            return;
        if (player != null) {
            player.play(track);
        }
        playing = true;
    }

    /**
     * A null list with a track plays that track alone; both present hands list and start track to
     * the player; a null track does nothing.
     */
    public final void playList(List<? extends Song> list, Song track) {
        if (list == null && track != null) {
            if (player != null) {
                player.play(track);
            }
            playing = true;
        } else if (list != null && track != null) {
            if (player != null) {
                player.playList((List) list, track);
            }
            playing = true;
        }
    }

    public final void resume(Song track) {
        if (player != null) {
            player.resume(track);
        }
    }

    public final void playNext() {
        if (player != null) {
            player.playNext();
        }
    }

    public final void seekTo(long to) {
        if (player != null) {
            player.seekTo(to);
        }
    }

    public final void setReady(boolean isReady) {
        ready.setValue(isReady);
    }

    /**
     * Readings past the duration are dropped: pos 5000 with dur 4000 changes nothing.
     */
    public final void updatePosition(long pos, long dur) {
        if (pos > dur)return;
        positionText.setValue(TimeFormatter.formatMillis(pos));
        positionMs.setValue((int) pos);
        String s = TimeFormatter.formatMillis(dur);
        // Only publish the duration when its text has changed.
        if (!Objects.equals(durationText.getValue(), s)) {
            durationText.setValue(s);
            // durationMs is only refreshed together with its text, so two durations with the same
            // formatted text keep the first millisecond value.
            durationMs.setValue((int) dur);
        }
    }

    /**
     * Acts only on a non-null track that differs by equals from the current one, so re-sending the
     * same track keeps progress. The new track counts as playing and loading, the old one loses
     * isPlay, and buffer, position and duration restart at zero.
     */
    public final void setTrack(Song track) {
        if (track != null && !Objects.equals(track, this.track.getValue())) {
            playingState.setValue(true);
            playing = true;
            if (this.track.getValue() != null)
                this.track.getValue().isPlay = false;
            this.track.setValue(track);
            loading.setValue(true);
            // Setting 0 here reopens setBufferPercent after the previous track reached 100.
            bufferPercent.setValue(0);
            positionText.setValue(TimeFormatter.formatMillis(0L));
            positionMs.setValue(0);
            durationText.setValue(TimeFormatter.formatMillis(0L));
            durationMs.setValue(0);
        }
    }

    public final void setPlayingState(boolean isPlaying) {
        playingState.setValue(isPlaying);
    }

    public final void setPlayer(PlaybackControl p) {
        player = p;
    }

    // Once buffering has reached 100 percent, later updates are ignored.
    public final void setBufferPercent(int bufferPercent) {
        Integer number = this.bufferPercent.getValue();
        // A null stored value, as before the first setTrack, lets the update through.
        if (number != null && number == 100)return;
        this.bufferPercent.setValue(bufferPercent);
    }

    /**
     * queue must be non-null because its flags are read directly; the shuffle and repeat LiveData
     * copy them at call time.
     */
    public final void setQueue(Queue queue) {
        this.queue.setValue(queue);
        shuffleState.setValue(queue.isShuffled());
        repeating.setValue(queue.isRepeat());
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isPlaying() {
            return playing;
        }
    }
}
