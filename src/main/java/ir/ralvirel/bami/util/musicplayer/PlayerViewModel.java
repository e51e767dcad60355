package ir.ralvirel.bami.util.musicplayer;

import androidx.lifecycle.r;

import java.util.List;
import java.util.Objects;

import ir.ralvirel.bami.downloadmanager.FileEncryptUtil;
import ir.ralvirel.bami.util.SingleLiveEvent;

/**
 * Holds observable player state. Commands go to the attached PlaybackControl and are dropped while
 * none is set.
 */
public final class PlayerViewModel {

    public static final Companion companion = new Companion();
    /**
     * Static, so every instance shares it, and companion.isPlaying can read it without an
     * instance.
     */
    private static boolean playing;
    private PlaybackControl player;
    private final r<Song> track = new r<>();
    private final r<Boolean> loading = new r<>();
    private final r<Boolean> playingState = new r<>();
    private final r<Boolean> ready = new r<>();
    private final r<Integer> bufferPercent = new r<>();
    private final r<String> durationText = new r<>();
    private final r<String> positionText = new r<>();
    private final r<Integer> durationMs = new r<>();
    private final r<Integer> positionMs = new r<>();
    /**
     * These three always read back non-null, falling back to an empty Queue and false.
     */
    private final NonNullLiveData<Queue> queue = new NonNullLiveData<Queue>(new Queue());
    private final NonNullLiveData<Boolean> shuffleState = new NonNullLiveData<Boolean>(false);
    private final NonNullLiveData<Boolean> repeating = new NonNullLiveData<Boolean>(false);
    private final SingleLiveEvent<Boolean> messages = new SingleLiveEvent<>();

    public PlayerViewModel() {
        new FileEncryptUtil();
        playingState.n(false);
        loading.n(false);
        ready.n(false);
    }

    public final void setLoading(boolean isLoading) {
        loading.n(isLoading);
    }

    public final void reset() {
        positionMs.n(0);
        positionText.n(TimeFormatter.formatMillis(positionMs.e()));
        playingState.n(false);
        playing = false;
        // isPlay is stored on the Song itself, so it is cleared here as well as in playingState.
        if (track.e() != null)
            track.e().isPlay = false;
        if (player != null)
            player.stop();
        loading.n(false);
    }

    public final void loadTrack(Song track) {
        if (player != null) {
            player.load(track);
        }
    }

    public final SingleLiveEvent<Boolean> getMessages() {
        return messages;
    }

    public final r<Song> getTrackLive() {
        return track;
    }

    public final Song getCurrentTrack() {
        return track.e();
    }

    public final r<Integer> getDurationMs() {
        return durationMs;
    }

    public final r<String> getDurationText() {
        return durationText;
    }

    public final r<Integer> getPositionMs() {
        return positionMs;
    }

    public final r<String> getPositionText() {
        return positionText;
    }

    public final r<Boolean> isReady() {
        return ready;
    }

    public final r<Boolean> getPlayingState() {
        return playingState;
    }

    public final void playPrevious() {
        if (player != null) {
            player.playPrevious();
        }
    }

    public final void pause() {
        if (track.e() != null)
            track.e().isPlay = false;
        playingState.n(false);
        if (player != null) {
            player.pause();
        }
    }

    public final void togglePlayPause() {
        // A null playingState counts as not playing, so the toggle resumes.
        if (Objects.equals(playingState.e(), Boolean.TRUE)) {
            if (track.e() != null)
                track.e().isPlay = false;
            playingState.n(false);
            playing = false;
            if (player != null) {
                player.pause();
            }
        } else {
            // Both branches keep track.isPlay, playingState and the static playing flag in step.
            if (track.e() != null)
                track.e().isPlay = true;
            playingState.n(true);
            playing = true;
            if (player != null) {
                player.resume(track.e());
            }
        }
    }

    public final void playTrack(Song track) {
        if (track == null)
            return;
        if (player != null) {
            player.play(track);
        }
        // Set even when no player is attached.
        playing = true;
    }

    public final void playList(List<? extends Song> list, Song track) {
        // A null list plays the single track. A null track does nothing, whatever the list.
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
        ready.n(isReady);
    }

    public final void updatePosition(long pos, long dur) {
        // Positions past the duration are dropped. The int casts hold up to 2,147,483,647 ms,
        // about 24.8 days.
        if (pos > dur)return;
        positionText.n(TimeFormatter.formatMillis(pos));
        positionMs.n((int) pos);
        String s = TimeFormatter.formatMillis(dur);
        // Only publish the duration when its text has changed.
        if (!Objects.equals(durationText.e(), s)) {
            // durationMs changes only together with durationText, so a new duration that formats
            // to the same text keeps the older ms value.
            durationText.n(s);
            durationMs.n((int) dur);
        }
    }

    public final void setTrack(Song track) {
        // A null or equal track is ignored. A new track resets position, duration and buffer to
        // zero and marks loading.
        if (track != null && !Objects.equals(track, this.track.e())) {
            playingState.n(true);
            playing = true;
            if (this.track.e() != null)
                this.track.e().isPlay = false;
            this.track.n(track);
            loading.n(true);
            // Restarting at 0 is what lets setBufferPercent accept updates again after it has
            // reached 100.
            bufferPercent.n(0);
            positionText.n(TimeFormatter.formatMillis(0L));
            positionMs.n(0);
            durationText.n(TimeFormatter.formatMillis(0L));
            durationMs.n(0);
        }
    }

    public final void setPlayingState(boolean isPlaying) {
        playingState.n(isPlaying);
    }

    public final void setPlayer(PlaybackControl p) {
        player = p;
    }

    // Once buffering has reached 100 percent, later updates are ignored.
    public final void setBufferPercent(int bufferPercent) {
        Integer number = this.bufferPercent.e();
        if (number != null && number == 100)return;
        this.bufferPercent.n(bufferPercent);
    }

    public final void setQueue(Queue queue) {
        // A null queue throws NullPointerException on the next line, where its flags are read.
        this.queue.n(queue);
        shuffleState.n(queue.isShuffled());
        repeating.n(queue.isRepeat());
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isPlaying() {
            return playing;
        }
    }
}
