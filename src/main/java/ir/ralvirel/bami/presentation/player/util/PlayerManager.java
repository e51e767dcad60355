package ir.ralvirel.bami.presentation.player.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

import ir.ralvirel.bami.data.local.database.d.SubtitleEntity;
import ir.ralvirel.bami.data.model.VideoSource;
import ir.ralvirel.bami.downloadmanager.FileEncryptUtil;
import ir.ralvirel.bami.util.timer.DurationTimer;

/**
 * Plays the videos of a VideoSource in a PlayerView, from its selected index on, and tells the
 * PlaybackListener what the player does. A downloaded video (one with a hash key) is decrypted
 * before it is prepared and encrypted again when it is left.
 */
public class PlayerManager {
    private final PlayerView playerView;
    private final Context context;
    private final List<VideoSource.SingleVideo> videos;
    private final PlaybackListener listener;
    private final DefaultTrackSelector trackSelector = new DefaultTrackSelector();
    private final FileEncryptUtil fileEncryptUtil = new FileEncryptUtil();
    // Time actually played since the video was prepared, in seconds when stopped.
    private final DurationTimer timer = new DurationTimer();
    private SimpleExoPlayer player;
    private VideoSource.SingleVideo preparedVideo;
    private SubtitleEntity subtitle;
    private int index;
    private boolean locked;
    // Set when pausePlayback stopped a playing video, so resumePlayback starts it again.
    private boolean resume;
    // onPlay is told once per prepared video, when it first turns ready.
    private boolean announced;

    private final Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            listener.onSpeedChanged(playbackState == Player.STATE_BUFFERING);
            if (playbackState == Player.STATE_READY) {
                listener.onMuteChanged(false);
                if (!announced) {
                    announced = true;
                    listener.onPlay();
                }
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                timer.resumePlayer();
            } else {
                timer.pausePlayer();
            }
            listener.onControllerVisibility(isPlaying);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            listener.onMuteChanged(true);
        }
    };

    public PlayerManager(PlayerView playerView, Context context, VideoSource videoSource, PlaybackListener listener) {
        this.playerView = playerView;
        this.context = context;
        this.videos = videoSource.getVideo();
        this.listener = listener;
        // A source index outside the list (-1 for a video not found) starts at the first video.
        int selected = videoSource.getSelectedSourceIndex();
        index = videos != null && selected >= 0 && selected < videos.size() ? selected : 0;
    }

    public VideoSource.SingleVideo currentVideo() {
        return videos == null || index >= videos.size() ? null : videos.get(index);
    }

    public int currentIndex() {
        return index;
    }

    public long currentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public SimpleExoPlayer player() {
        return player;
    }

    public void prepare() {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), trackSelector, new DefaultLoadControl());
            player.addListener(eventListener);
            playerView.setPlayer(player);
        }
        VideoSource.SingleVideo video = currentVideo();
        if (video == null || video.getVideoUrl() == null) return;
        String url = video.getVideoUrl();
        if (isEncrypted(video)) fileEncryptUtil.decryptDownloadedFile(url, video.getHashKey());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "bami"), null);
        MediaSource source = url.contains(".m3u8")
                ? new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
                : new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        // Each video waits for onPlay to decide whether it starts by itself.
        player.setPlayWhenReady(false);
        resume = false;
        announced = false;
        preparedVideo = video;
        player.prepare(source);
    }

    private boolean isEncrypted(VideoSource.SingleVideo video) {
        return !video.getHashKey().isEmpty() && !video.getVideoUrl().startsWith("http");
    }

    public void setPlaying(boolean playing) {
        if (player == null) return;
        resume = false;
        if (playing) listener.onNext();
        player.setPlayWhenReady(playing);
    }

    public void togglePlayPause() {
        if (player != null) setPlaying(!player.getPlayWhenReady());
    }

    public void pausePlayback() {
        if (player != null && player.getPlayWhenReady()) {
            resume = true;
            player.setPlayWhenReady(false);
        }
    }

    public void resumePlayback() {
        if (player != null && resume) {
            resume = false;
            player.setPlayWhenReady(true);
        }
    }

    public void seekTo(long positionMs, boolean play) {
        if (player == null) return;
        player.seekTo(positionMs);
        if (play) setPlaying(true);
    }

    // The prepared video is a single window of a single period, so the position is what moves.
    public void seekToWindow(int windowIndex, int periodIndex, long positionMs) {
        if (player != null) player.seekTo(windowIndex, positionMs);
    }

    // The video before the current one, or the first one again from its start.
    public void playPrevious() {
        if (player == null) return;
        if (index > 0) {
            stopPlayback();
            index--;
            subtitle = null;
            listener.onRepeatChanged(false);
            prepare();
        } else {
            player.seekTo(0);
        }
    }

    /**
     * Stops the prepared video, encrypts it again if it was decrypted, and reports the seconds it
     * was played through onSeekTo. Does nothing once stopped.
     */
    public void stopPlayback() {
        if (preparedVideo == null) return;
        player.stop();
        if (isEncrypted(preparedVideo)) fileEncryptUtil.encryptDownloadedFile(preparedVideo.getVideoUrl());
        preparedVideo = null;
        listener.onSeekTo(timer.stopTimer());
    }

    public void release() {
        stopPlayback();
        if (player != null) {
            player.removeListener(eventListener);
            player.release();
            player = null;
        }
    }

    public void setPlayerLocked(boolean isLocked) {
        locked = isLocked;
        playerView.setUseController(!isLocked);
    }

    public boolean locked() {
        return locked;
    }

    public SubtitleEntity getSubtitle() {
        return subtitle;
    }

    // Shows the chosen subtitle and closes the subtitle dialog.
    public void setSubtitle(SubtitleEntity subtitle) {
        this.subtitle = subtitle;
        listener.applySubtitleStyle();
        listener.onRepeatChanged(true);
        listener.onTrackDialogVisible(false);
    }

    // Quality picker for the video tracks (renderer 0), marking the one in play.
    public void showSettingsDialog(Activity activity) {
        if (player == null || trackSelector.getCurrentMappedTrackInfo() == null) return;
        Format format = player.getVideoFormat();
        Pair<AlertDialog, MyTrackSelectionView> dialog = MyTrackSelectionView.createDialog(activity, trackSelector, 0,
                format == null ? 0 : format.bitrate, listener);
        listener.onTrackDialogVisible(true);
        dialog.first.show();
    }
}
