/*
 * An Android service that owns the music playback objects and the media notification. onCreate
 * builds them in a set order: the ExoPlayerWrapper, then a PlaylistController whose track changes
 * call MediaController.play, then the MediaController itself with this service as its
 * PlaybackEvents sink, and last the notification manager, which needs the controller. Clients bind
 * through LocalBinder and call the public methods, which delegate to the playlist controller or
 * the player. A stop event starts the notification and a pause event stops it.
 */
package ir.ralvirel.bami.util.musicplayer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

/**
 * Service that hosts the music player, its play queue and its media notification.
 */
public class PlayerService extends Service implements MediaController.PlaybackEvents {
    private static final String TAG = MusicPlayerLog.getTag(PlayerService.class);
    private PlaylistController playlistManager;
    private MediaController player;
    private ExoPlayerWrapper mediaSession;
    private QueueObserver stateListener;
    private MediaNotificationManager notificationManager;
    @Override
    public void onPlaybackStateChanged(Progress state) {

    }

    @Override
    public void onPlaybackStopped() {
        // notificationManager is null when its constructor threw in onCreate, so the event is then
        // dropped.
        if(notificationManager != null)
            notificationManager.startNotification();
    }

    @Override
    public void onPlaylistChanged() {

    }

    @Override
    public void onPlaybackPaused() {
        try {
            if(this.notificationManager != null)
            this.notificationManager.stopNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enqueue(Song song) {
        playlistManager.addTrack(song);
    }

    public Queue getPlayerState() {
        return playlistManager.getQueue();
    }

    public void pause() {
        player.pause();
    }

    public void setQueue(List<Song> songs, Song activeTrack) {
        playlistManager.loadListAt(songs, activeTrack);
    }

    public void removeFromQueue(Song queue) {
        playlistManager.selectTrack(queue);
    }

    public void appendList(List<Song> songs) {
        playlistManager.loadList(songs);
    }

    /**
     * The binder returns the service object itself, so bound clients in the same process call its
     * methods directly.
     */
    public class LocalBinder extends Binder {
        public PlayerService getService() {
            // Return this instance of PlayerService so clients can call public methods
            return PlayerService.this;
        }
    }

    public void registerListener(TrackListener listener) {
        if(listener == null)
            return;
        player.addCallback(listener);
    }

    /**
     * Saves the playback position of the current item through the wrapper. next and previous call
     * this before skipping, so the track being left is the one recorded.
     */
    public void releaseSession(){
        if (mediaSession != null){
            mediaSession.saveWatchedPosition();
        }
    }

    public void seekTo(Long seekTo) {
        if(seekTo == null)
            return;
        player.seekTo(seekTo);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, and every binder points at this same service.
        return new PlayerService.LocalBinder();
    }

    @Override
    public void onCreate() {
        MusicPlayerLog.logDebug(TAG, "onCreate");
        mediaSession = new ExoPlayerWrapper(this);
        // The listener reads the player field only when it is called, which is after the player is
        // assigned a few lines below.
        playlistManager = new PlaylistController(new PlaylistController.Listener(){

            @Override
            public void onQueueChanged(Queue queue) {
                if(stateListener != null)
                    stateListener.onQueueChanged(queue);
            }

            @Override
            public void onQueueEmpty() {

            }

            @Override
            public void onTrackChanged(Song track) {
                player.play(track);

            }

            @Override
            public void onIndexChanged(int index) {

            }
        });
        // The player needs the wrapper and the playlist controller created above, and this service
        // receives its playback events.
        player = new MediaController(mediaSession, playlistManager, this);

        try {
            notificationManager = new MediaNotificationManager(this,player);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
        // Stops playback when the system destroys the service.
        player.stop2();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null) {
            String action = intent.getAction();
            String cmdStr = intent.getStringExtra("CMD_NAME");
            if ("bami.ACTION_CMD".equals(action)) {
                if ("CMD_PAUSE".equals(cmdStr)) {
                    pause();
                }
            }
        }
        return START_STICKY;
    }

    /**
     * A null listener leaves the current one in place. A new listener gets the current queue right
     * away instead of waiting for the next change.
     */
    public void setStateListener(QueueObserver stateListener) {
        if(stateListener == null)
            return;
        this.stateListener = stateListener;
        stateListener.onQueueChanged(getPlayerState());
    }

    public void next() {
        releaseSession();
        player.skipNext();
    }

    public void previous() {
        releaseSession();
        player.skipPrevious();

    }

    public void stop() {
        player.stop2();
    }

    public void unregisterListener(TrackListener listener) {
        if(listener  == null)
            return;
        player.removeCallback(listener);
    }
}
