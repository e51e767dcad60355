// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player that renders nothing. prepare reads what the source declares (its duration and formats)
 * on a worker thread, in state BUFFERING, then turns READY; while READY and playWhenReady the
 * position runs with the clock at the set speed, up to the duration, where it ends or repeats.
 * Listeners hear each change on the thread that made the player.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final DefaultTrackSelector trackSelector;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AnalyticsListener> analyticsListeners = new CopyOnWriteArrayList<>();
    private final Runnable reachEnd = this::onEndReached;
    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private long durationMs = C.TIME_UNSET;
    private long positionMs;
    private long clockMs;
    private int repeatMode = REPEAT_MODE_OFF;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private AudioAttributes audioAttributes;
    private float volume = 1f;

    SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public void removeAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.remove(listener);
    }

    /** Kept for the audio output that a rendering player would set up with them. */
    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    public void setVolume(float volume) {
        // The volume is stored as given; the library clamps it to the range 0 to 1.
        this.volume = volume;
    }

    public void prepare(MediaSource source) {
        mediaSource = source;
        setState(STATE_BUFFERING);
        durationMs = C.TIME_UNSET;
        positionMs = 0;
        for (EventListener l : listeners) l.onLoadingChanged(true);
        new Thread(() -> {
            List<Format> formats = new ArrayList<>();
            try {
                long duration = source.load(formats);
                handler.post(() -> onPrepared(source, duration, formats));
            } catch (IOException e) {
                handler.post(() -> onLoadError(source, e));
            }
        }, "SimpleExoPlayer:load").start();
    }

    private void onPrepared(MediaSource source, long duration, List<Format> formats) {
        if (source != mediaSource) return;
        durationMs = duration;
        // renderer 0 plays video and 1 audio, as DefaultRenderersFactory orders them
        TrackGroupArray groups = new TrackGroupArray(new TrackGroup(formats.toArray(new Format[0])));
        boolean video = !formats.isEmpty() && formats.get(0).width != Format.NO_VALUE;
        trackSelector.onSelectionActivated(new MappingTrackSelector.MappedTrackInfo(new TrackGroupArray[] {
                video ? groups : new TrackGroupArray(), video ? new TrackGroupArray() : groups}));
        for (EventListener l : listeners) {
            l.onTimelineChanged(new Timeline() {}, TIMELINE_CHANGE_REASON_PREPARED);
            l.onTracksChanged(groups, new TrackSelectionArray());
            l.onLoadingChanged(false);
        }
        setState(STATE_READY);
    }

    private void onLoadError(MediaSource source, IOException e) {
        if (source != mediaSource) return;
        mediaSource = null;
        for (EventListener l : listeners) {
            l.onLoadingChanged(false);
            l.onPlayerError(ExoPlaybackException.createForSource(e));
        }
        setState(STATE_IDLE);
    }

    public void stop() {
        mediaSource = null;
        setState(STATE_IDLE);
    }

    public void release() {
        mediaSource = null;
        handler.removeCallbacksAndMessages(null);
        positionMs = getCurrentPosition();
        state = STATE_IDLE;
        playing = false;
    }

    /** The video track in play: the one the selector's override names, else the first; null if none. */
    public Format getVideoFormat() {
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null || info.getTrackGroups(0).length == 0 || trackSelector.getParameters().getRendererDisabled(0)) return null;
        TrackGroupArray groups = info.getTrackGroups(0);
        DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(0, groups);
        return override == null ? groups.get(0).getFormat(0) : groups.get(override.groupIndex).getFormat(override.tracks[0]);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
        updatePlaying();
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) return;
        this.repeatMode = repeatMode;
        for (EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        positionMs = getCurrentPosition();
        clockMs = SystemClock.elapsedRealtime();
        playbackParameters = parameters != null ? parameters : PlaybackParameters.DEFAULT;
        for (EventListener l : listeners) l.onPlaybackParametersChanged(playbackParameters);
        scheduleEnd();
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(0, positionMs);
    }

    /** There is one item, so the window index is always 0. */
    public void seekTo(int windowIndex, long positionMs) {
        // windowIndex is ignored here; the library throws IllegalSeekPositionException for an
        // index outside a non-empty timeline.
        this.positionMs = Math.max(0, durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        clockMs = SystemClock.elapsedRealtime();
        for (EventListener l : listeners) l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        if (state == STATE_ENDED && this.positionMs < durationMs) setState(STATE_READY);
        // This is called at once inside seekTo; the library calls it later, after its playback
        // thread has handled the seek.
        for (EventListener l : listeners) l.onSeekProcessed();
        scheduleEnd();
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return positionMs;
        long position = positionMs + (long) ((SystemClock.elapsedRealtime() - clockMs) * playbackParameters.speed);
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    private void setState(int state) {
        if (this.state == state) return;
        this.state = state;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
        updatePlaying();
    }

    private void updatePlaying() {
        boolean nowPlaying = playWhenReady && state == STATE_READY;
        if (nowPlaying == playing) return;
        positionMs = getCurrentPosition();
        clockMs = SystemClock.elapsedRealtime();
        playing = nowPlaying;
        for (EventListener l : listeners) l.onIsPlayingChanged(playing);
        for (AnalyticsListener l : analyticsListeners) {
            l.onIsPlayingChanged(new AnalyticsListener.EventTime(clockMs, positionMs), playing);
        }
        scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(reachEnd);
        if (playing && durationMs != C.TIME_UNSET) {
            handler.postDelayed(reachEnd, (long) Math.ceil((durationMs - getCurrentPosition()) / playbackParameters.speed));
        }
    }

    private void onEndReached() {
        if (repeatMode == REPEAT_MODE_OFF) {
            positionMs = durationMs;
            setState(STATE_ENDED);
            return;
        }
        positionMs = 0;
        clockMs = SystemClock.elapsedRealtime();
        for (EventListener l : listeners) l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
        scheduleEnd();
    }
}
