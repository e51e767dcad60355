/*
 * Plays one song at a time through an ExoPlayer instance and ties playback to Android audio focus,
 * a headphone-unplug receiver and a Wi-Fi lock. play builds or reuses the player and prepares an
 * HLS or progressive source. applyAudioFocusState then sets the volume and decides whether to
 * start, and the focus listener feeds the same path through mAudioFocusState and shouldResume.
 * ExoPlayer state changes start or stop a once-per-second position poll and are reported to the
 * single Listener. An analytics listener drives a DurationTimer whose total saveWatchedPosition
 * adds to the latest stored analytics row, and stop tears everything down and marks the wrapper
 * released.
 */
package ir.ralvirel.bami.util.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player.EventListener;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DefaultRenderersFactory;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.data.local.database.analytic.AnalyticDao;
import ir.ralvirel.bami.data.local.database.analytic.AnalyticEntity;
import ir.ralvirel.bami.util.timer.DurationTimer;

public class ExoPlayerWrapper implements Player {

    private static final String LOG_TAG = MusicPlayerLog.getTag(ExoPlayerWrapper.class);
    private final Context context;
    private final AudioManager audioManager;
    private final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Acquired each time a new source is prepared and released by releaseResources, so Wi-Fi stays
     * fully active while a stream loads and plays.
     */
    private final WifiManager.WifiLock wifiLock;
    /**
     * Position poll: each message pushes the current position and duration to the current song and
     * re-posts itself 1000 ms later, so one started chain reports once a second until its messages
     * are removed.
     */
    private final Handler positionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the chain once stop has released the player, because no further message is
            // posted.
            if (player == null) {
                return;
            }
            final long duration = player.getDuration();
            final long position = player.getCurrentPosition();
            updatePosition(position, duration);
            sendEmptyMessageDelayed(0, 1000);
        }
    };
    /**
     * On headphone unplug, a playing song is paused by sending a pause command intent to
     * PlayerService rather than calling pause directly here.
     */
    private final BroadcastReceiver mNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                MusicPlayerLog.logDebug(LOG_TAG, "Headphones disconnected.");
                if (isPlaying()) {
                    Intent i = new Intent(context, PlayerService.class);
                    i.setAction("bami.ACTION_CMD");
                    i.putExtra("CMD_NAME", "CMD_PAUSE");
                    ExoPlayerWrapper.this.context.startService(i);
                }
            }
        }
    };
    /**
     * Maps focus changes onto mAudioFocusState (2 full volume, 1 duck, 0 pause), which
     * applyAudioFocusState then applies to the player.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            MusicPlayerLog.logDebug(LOG_TAG, "onAudioFocusChange. focusChange=", focusChange);
            switch (focusChange) {
                // A gain after a transient loss restarts playback only if shouldResume was
                // recorded when focus was lost.
                case AudioManager.AUDIOFOCUS_GAIN:
                    mAudioFocusState = 2;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Lost audio focus, but will gain it back (shortly), so note whether
                    // playback should resume
                    mAudioFocusState = 0;
                    shouldResume = player != null && player.getPlayWhenReady();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Lost audio focus, probably "temporarily". Duck audio.
                    mAudioFocusState = 1;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    mAudioFocusState = 0;
                    break;
            }
            // update the player state based on the new audio focus state
            if (player != null) {
                applyAudioFocusState();
            }
        }
    };
    private SimpleExoPlayer player;
    private Listener eventListener;
    /**
     * The song being played; its id decides in play whether the source must be rebuilt, and it
     * receives the position updates.
     */
    private Song playbackCallback;
    /**
     * Created anew for each prepared source and run only while ExoPlayer reports playing, so
     * buffering and pauses are not counted.
     */
    private DurationTimer timer;
    private com.google.android.exoplayer2.analytics.AnalyticsListener analyticsListener;
    private boolean receiverRegistered;
    /**
     * Set once stop releases the player, letting getPlaybackState tell a stopped wrapper (1) from
     * one that never started (0).
     */
    private boolean wasReleased = false;
    /**
     * 0 means no focus, 1 means playback may continue ducked, 2 means full focus.
     */
    private int mAudioFocusState = 0;
    /**
     * True when playback was requested but may still wait on focus; applyAudioFocusState consumes
     * it, and until then isPlaying reports true.
     */
    private boolean shouldResume;

    public ExoPlayerWrapper(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // WIFI_MODE_FULL keeps the Wi-Fi radio fully active while the lock is held.
        this.wifiLock = ((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "musicapp_lock");
    }

    /**
     * Needs a non-null player whenever focus is not 0, since volume and playWhenReady are set on
     * it; play guarantees this and the focus listener checks it. With no focus it pauses, which
     * also drops the noisy receiver and Wi-Fi lock. Otherwise it re-registers the receiver, sets
     * volume 0.2 when ducking or 1.0 otherwise, and starts playback once if shouldResume is set.
     */
    private void applyAudioFocusState() {
        MusicPlayerLog.logDebug(LOG_TAG, "configurePlayerState. mCurrentAudioFocusState=", mAudioFocusState);
        if (mAudioFocusState == 0) {
            pause();
        } else {
            registerNoisyReceiver();
            // we have audio focus:
            if (mAudioFocusState == 1) {
                player.setVolume(0.2f); // we'll be relatively quiet
            } else {
                // we can be loud
                player.setVolume(1.0f);
            }
            if (shouldResume) {
                // resume playback if it was requested
                player.setPlayWhenReady(true);
                shouldResume = false;
            }
        }
    }

    /**
     * Values are ExoPlayer milliseconds; nothing is sent before a song is set.
     */
    private void updatePosition(long position, long length) {
        if (playbackCallback == null) {
            return;
        }
        playbackCallback.setCurrentPosition(position, length);
    }

    /**
     * Runs after each new source is prepared: a fresh timer starts the count for the new song, and
     * the previous analytics listener is removed so only one listener drives a timer.
     */
    private void attachPlayerListener() {
        timer = new DurationTimer();
        if (analyticsListener != null) {
            player.removeAnalyticsListener(analyticsListener);
        }
        analyticsListener = new com.google.android.exoplayer2.analytics.AnalyticsListener() {
            @Override
            public void onIsPlayingChanged(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, boolean isPlaying) {
                Log.d(LOG_TAG, "TimerUtil: onIsPlayingChanged() called with: isPlaying = [" + isPlaying + "]");
                if (isPlaying) {
                    timer.resumePlayer();
                } else {
                    timer.pausePlayer();
                }
            }
        };
        player.addAnalyticsListener(analyticsListener);

    }


    /**
     * The flag keeps the receiver registered at most once, although play, seekTo and
     * applyAudioFocusState each call this.
     */
    private void registerNoisyReceiver() {
        if (!receiverRegistered) {
            context.registerReceiver(mNoisyReceiver, noisyFilter);
            receiverRegistered = true;
        }
    }

    /**
     * With false only the Wi-Fi lock is released, as pause and play need. With true the player is
     * also released and cleared, shouldResume is dropped and wasReleased is set so
     * getPlaybackState reports 1.
     */
    private void releaseResources(boolean releasePlayer) {
        MusicPlayerLog.logDebug(LOG_TAG, "releaseResources. releasePlayer=", releasePlayer);
        if (releasePlayer && player != null) {
            player.release();
            player.removeListener(playerListener);
            player = null;
            wasReleased = true;
            shouldResume = false;
        }
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * The state is reset only when the system confirms that focus was abandoned.
     */
    private void abandonAudioFocus() {
        MusicPlayerLog.logDebug(LOG_TAG, "giveUpAudioFocus");
        if (audioManager.abandonAudioFocus(mAudioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocusState = 0;
        }
    }

    /**
     * A denied request leaves the state at 0, so the applyAudioFocusState call at the end of play
     * pauses instead of starting.
     */
    private void requestAudioFocus() {
        MusicPlayerLog.logDebug(LOG_TAG, "tryToGetAudioFocus");
        int result = audioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocusState = 2;
        } else {
            mAudioFocusState = 0;
        }
    }

    /**
     * Guarded by the flag because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(mNoisyReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        releaseResources(false); // release everything except the player
        unregisterNoisyReceiver();
    }

    @Override
    public void play(Song song) {
        // Set before focus is requested so that applyAudioFocusState at the end starts playback
        // once focus is granted.
        shouldResume = true;
        requestAudioFocus();
        registerNoisyReceiver();
        long songId = song.getId().intValue();
        // Ids are compared through intValue, for example 5 and 5 count as unchanged; the first
        // play has no previous song and always prepares a source.
        boolean mediaHasChanged = playbackCallback == null || songId != playbackCallback.getId().intValue();
        playbackCallback = song;

        if (mediaHasChanged || player == null) {
            if (player != null) {
                // Adds the previous song's played time before attachPlayerListener replaces the
                // timer.
                saveWatchedPosition();
            }
            // Drops a held Wi-Fi lock before it is acquired again below.
            releaseResources(false);
            String source = playbackCallback.getSource();
            if (player == null) {
                // A player is created only when none exists; otherwise the same instance is
                // prepared again with the new source.
                player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(), new com.google.android.exoplayer2.DefaultLoadControl());
                player.addListener(playerListener);
            }
            com.google.android.exoplayer2.audio.AudioAttributes.Builder audioBuilder = new com.google.android.exoplayer2.audio.AudioAttributes.Builder();
            audioBuilder.setContentType(2);
            audioBuilder.setUsage(1);
            com.google.android.exoplayer2.audio.AudioAttributes audioAttributes = audioBuilder.build();
            player.setAudioAttributes(audioAttributes);

            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context,
                    com.google.android.exoplayer2.util.Util.getUserAgent(context, "musicapp"), null);
            CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(context, 100 * 1024 * 1024, 5 * 1024 * 1024);
            // HLS streams read through the cache factory; other sources use the plain default data
            // source with the default extractors.
            if (playbackCallback.getType().equals(Song.MediaType.HLS)) {
                HlsMediaSource mediaSource = new HlsMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(source));
                player.prepare(mediaSource);
            } else {
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).setExtractorsFactory(new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).createMediaSource(Uri.parse(source));
                player.prepare(mediaSource);
            }
            wifiLock.acquire();
            attachPlayerListener();

        }
        applyAudioFocusState();
    }

    @Override
    public Song getCurrentTrack() {
        return playbackCallback;
    }

    @Override
    public void seekTo(long position) {
        MusicPlayerLog.logDebug(LOG_TAG, "seekTo called with ", position);
        if (player != null) {
            registerNoisyReceiver(); // in case we had abandoned focus and unregistered
            player.seekTo(position);
        }
    }

    @Override
    public void addListener(Listener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        eventListener = listener;
    }

    @Override
    public long getWatchedLength() {
        // Returns whole seconds played, for example a position of 90500 ms gives 90; a released
        // player or a non-positive position gives 0.
        if (player == null) return 0;
        return player.getCurrentPosition() / 1000 > 0 ? player.getCurrentPosition() / 1000 : 0;
    }

    public boolean isPlaying() {
        // True while shouldResume is still set after a play request, or while the player is set to
        // play when ready.
        return shouldResume || (player == null ? false : player.getPlayWhenReady());
    }

    @Override
    public void stop() {
        abandonAudioFocus();
        unregisterNoisyReceiver();
        releaseResources(true);
        saveWatchedPosition();
    }

    /**
     * With no player it reports 1 after stop and 0 before any play.
     */
    public int getPlaybackState() {
        if (player == null) {
            return wasReleased ? 1 : 0;
        }

        // maps the ExoPlayer state to this player's own state codes
        switch (player.getPlaybackState()) {
            // ExoPlayer idle (1) and ended (4) both report 2, buffering (2) reports 4, and ready
            // (3) reports 3 only while playWhenReady is set, so a paused ready player also reports
            // 2.
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return player.getPlayWhenReady() ? 3 : 2;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Adds the timer's elapsed count to the latest analytics row's music watch time. Nothing is
     * saved before the first prepared source, when there is no row, or when its watch time is
     * null.
     */
    public void saveWatchedPosition() {
        if (timer == null) {
            return;
        }
        AnalyticDao analyticDao = AppContainer.getDatabase().analyticDao();
        AnalyticEntity latest = analyticDao.getLatest();
        if (latest != null) {
            Long musicWatchTime = latest.getMusicWatchTime();
            if (musicWatchTime != null) {
                Long duration = timer.stopTimer();
                analyticDao.updateMusicWatchTime(musicWatchTime + duration);
            }
        }
    }

    /**
     * Only state changes and errors are acted on; the remaining callbacks are empty.
     */
    private final class PlayerEventListener implements EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Idle, buffering and ready restart the position poll, removing pending messages first
            // so only one once-per-second chain runs, and report the mapped state through
            // onBuffering.
            switch (playbackState) {
                case 2:
                case 3:
                case 1:
                    positionHandler.removeMessages(0);
                    positionHandler.sendEmptyMessage(0);
                    if (eventListener != null) {
                        eventListener.onBuffering(getPlaybackState());
                    }
                    break;
                // Ended stops the poll and signals completion to the listener.
                case 4:
                    positionHandler.removeMessages(0);
                    if (eventListener != null) {
                        eventListener.onCompletion();
                    }
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            String what;
            // The message comes from the exception matching the error type: source (0), renderer
            // (1) or unexpected (2); other types fall back to the error's string form.
            switch (error.type) {
                case 0:
                    what = error.getSourceException().getMessage();
                    break;
                case 1:
                    what = error.getRendererException().getMessage();
                    break;
                case 2:
                    what = error.getUnexpectedException().getMessage();
                    break;
                default:
                    what = "Unknown: " + error;
            }

            MusicPlayerLog.logError(LOG_TAG, "ExoPlayer error: what=" + what);
            if (eventListener != null) {
                eventListener.onError("ExoPlayer error " + what);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int reason) {

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }
    }

    /**
     * Initialized with the other fields before the constructor body runs, so it exists before play
     * first adds it to a player.
     */
    private final PlayerEventListener playerListener = new PlayerEventListener();

}
