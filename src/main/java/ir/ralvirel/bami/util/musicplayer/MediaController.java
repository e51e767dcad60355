/*
 * Sits between the registered listeners and a Player. It starts, pauses and stops tracks, hands
 * skips and repeats to the PlaylistController, and relays the player's buffering and completion
 * callbacks to every TrackListener and to the single PlaybackEvents callback. Around playback it
 * decrypts a downloaded file before playing and encrypts it again on pause or stop. On stop it
 * sends the watched length to the server before the player is released. media and playbackState
 * hold the current track and last state for listeners that register later.
 */
package ir.ralvirel.bami.util.musicplayer;

import android.os.Handler;
import android.util.Log;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.downloadmanager.FileEncryptUtil;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.network.service.DownloadApi;

import okhttp3.ResponseBody;

import java.util.HashSet;

public class MediaController implements Player.Listener {


    private DownloadApi apiRepository;
    private UserRepository settingsRepository;
    private Player player;
    private PlaylistController playlistController;
    private Song media;
    private PlaybackEvents callback;
    private Progress playbackState;
    /**
     * A set, so adding the same listener twice keeps one entry; notification order is not defined.
     */
    private final HashSet<TrackListener> callbacks = new HashSet<>();
    private io.reactivex.disposables.Disposable watchSubscription;
    private FileEncryptUtil downloadManager;


    public MediaController(Player _player, PlaylistController _playlistController, PlaybackEvents _callback) {
        this.player = _player;
        this.playlistController = _playlistController;
        callback = _callback;
        playbackState = new Progress(0);
        _player.addListener(this);
        downloadManager = new FileEncryptUtil();
        loadRepositories();

    }

    private void cancelWatchRequest() {
        if (watchSubscription == null || watchSubscription.isDisposed()) {
            return;
        }
        watchSubscription.dispose();

    }

    /**
     * Acts only on non-empty sources that are not flagged local and do not start with http; true
     * encrypts and false decrypts.
     */
    private void encryptIfNeeded(Boolean encrypt, String source, boolean local) {
        Log.d("MediaController", "encrypt file is called values: " + "filePath: " + source + " isLocal: " + local);
        if (!source.isEmpty() && !local && !(isRemoteUrl(source))) {
            Log.d("MediaController", "start process...");
            if (encrypt) {
                downloadManager.encryptDownloadedFile(source);
            } else {
                downloadManager.decryptDownloadedFile(source, "");
            }
        }
    }

    private void loadRepositories() {
        this.apiRepository = AppContainer.getPlayerRepository();
        this.settingsRepository = AppContainer.getUserRepository();
    }

    private Boolean isRemoteUrl(String source) {
        return source.startsWith("http") || source.startsWith("https");

    }

    @Override
    public void onError(String error) {

    }

    public Progress getPlaybackStateValue() {
        return this.playbackState;
    }

    public Song getMediaItem() {
        return this.media;
    }

    /**
     * Exceptions from one listener are caught so the rest of a notification loop still runs;
     * progress is skipped while no track is set.
     */
    private void notifyCallback(final TrackListener emitter, Song media, Progress mediaSession) {
        if (media == null) {
            return;
        }
        try {
            emitter.onTrackProgress(media, mediaSession);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike notifyCallback, this also passes a null track on.
     */
    private void notifyCallbackMedia(final TrackListener emitter, Song media) {
        try {
            emitter.onTrackChanged(media);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void pause() {
        if (media != null) {
            media.setPlay(false);
            // Re-encrypts the file while playback is paused.
            encryptIfNeeded(true, media.getSource(), media.isLocal());
        }
        player.pause();
    }


    public void play(Song _media) {
        // The previous track is marked not playing before the new one takes its place.
        if (media != null) {
            media.setPlay(false);
        }
        media = _media;
        if (media != null) {
            media.setPlay(true);
            // Runs before player.play so the player opens the decrypted file.
            encryptIfNeeded(false, media.getSource(), media.isLocal());
        }

        player.play(_media);
        for (TrackListener callback : callbacks) {
            notifyCallbackMedia(callback, media);
        }
        callback.onPlaylistChanged();
        callback.onPlaybackStopped();
    }

    /**
     * A new listener gets the current track and progress at once, and again 1000 ms later through
     * a handler on the calling thread.
     */
    public void addCallback(TrackListener callback) {
        if (callback == null) {
            return;
        }
        callbacks.add(callback);
        notifyCallbackMedia(callback, media);
        notifyCallback(callback, media, playbackState);
        new Handler().postDelayed(() -> {
            notifyCallbackMedia(callback, media);
            notifyCallback(callback, media, playbackState);
        }, 1000);

    }

    /**
     * Watch history is sent before player.stop, because a released player reports a watched length
     * of 0. Listeners then get progress state 1, and the track and state are reset.
     */
    public void stop() {
        if (media != null) {
            media.setPlay(false);
            encryptIfNeeded(true, media.getSource(), media.isLocal());
        }
        sendWatchHistory();
        player.stop();
        callback.onPlaybackPaused();
        for (TrackListener callback : callbacks) {
            notifyCallback(callback, media, new Progress(1));
        }
        media = null;
        playbackState = new Progress(0);

    }

    // Stops only while a track is loaded, so its watch time is sent and saved once.
    public void stop2() {
        if (media != null) {
            stop();
        }
    }

    public void removeCallback(TrackListener callback) {
        callbacks.remove(callback);
    }


    @Override
    public void onCompletion() {
        // Repeat restarts through the playlist, otherwise the next track is played; only at the
        // end of the list do listeners get state 2 and the player stop. None of these paths sends
        // watch history.
        if (playlistController.isRepeat()) {
            player.stop();
            media = null;
            playbackState = new Progress(0);
            playlistController.replayIfRepeat();
            return;
        }
        if (playlistController.hasNext()) {
            playlistController.skip(1);
            return;
        }
        for (TrackListener callback : callbacks) {
            notifyCallback(callback, media, new Progress(2));
        }
        player.stop();
        media = null;
        playbackState = new Progress(0);
    }

    @Override
    public void onBuffering(int state) {
        playbackState = new Progress(state);
        for (TrackListener callback : callbacks) {
            notifyCallback(callback, media, playbackState);
        }
        callback.onPlaybackStateChanged(playbackState);
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    /**
     * Skips when there is no track or id; otherwise it reports the watched seconds with the
     * session token and disposes the subscription on either outcome. A later call replaces the
     * stored subscription.
     */
    public void sendWatchHistory() {
        if (player == null || player.getCurrentTrack() == null || player.getCurrentTrack().getId() == null)
            return;
        long watchedLength = player.getWatchedLength();
        watchSubscription = apiRepository.downloadFile("av", player.getCurrentTrack().getId(), watchedLength, settingsRepository.getSessionToken(), new ResultCallback<ResponseBody>() {
            @Override
            public void onError(ApiError apiError) {
                cancelWatchRequest();
            }

            @Override
            public void onSuccess(ResponseBody response) {
                cancelWatchRequest();
            }
        });
    }

    /**
     * Offsets are relative to the current track: +1 moves to the next, -1 to the previous.
     */
    public void skipNext() {
        playlistController.skip(1);
    }

    public void skipPrevious() {
        playlistController.skip(-1);
    }

    public interface PlaybackEvents {

        void onPlaybackStopped();

        void onPlaybackPaused();

        void onPlaybackStateChanged(Progress playbackState);

        void onPlaylistChanged();
    }
}
