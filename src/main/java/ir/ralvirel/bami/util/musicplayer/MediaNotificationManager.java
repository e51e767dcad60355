/*
 * Shows the player's foreground media notification with custom collapsed and expanded RemoteViews
 * for the current Song, and turns taps on its buttons into player commands. A TrackListener
 * registered on the MediaController drives it: a new track rebuilds and reposts the notification,
 * progress values 0 or 1 take it down, and any other value reposts it. startNotification reads the
 * current song and state, registers this object as a receiver for the six "bami.*" actions and
 * puts the service in the foreground; stopNotification undoes these steps. The started flag guards
 * both, so repeated calls do nothing. Cover art is fetched asynchronously and posted again when it
 * arrives.
 */
package ir.ralvirel.bami.util.musicplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.GlideRequestBuilder;
import ir.ralvirel.bami.app.ImageLoader;
import ir.ralvirel.bami.presentation.detail.DetailActivity;

/**
 * Keeps track of a notification and updates it automatically for the player's current track.
 */
public class MediaNotificationManager extends BroadcastReceiver {
    private static final String TAG = MusicPlayerLog.getTag(MediaNotificationManager.class);

    /**
     * True on API 16 and up; only then do the buttons of the expanded view get click intents.
     */
    private static boolean supportsActions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    /**
     * One ID is used for startForeground, notify and cancel, so every post replaces the same
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 412;

    private final PlayerService service;
    private final NotificationManager notificationManager;

    /**
     * All six broadcasts share request code 100 but carry different actions, so the system keeps
     * them as separate PendingIntents; FLAG_CANCEL_CURRENT drops any older one with the same
     * action when this manager is built.
     */
    private final PendingIntent pauseIntent;
    private final PendingIntent playIntent;
    private final PendingIntent previousIntent;
    private final PendingIntent nextIntent;
    private final PendingIntent stopIntent;
    private final PendingIntent stopCastIntent;
    private MediaController player;

    /**
     * Set once startForeground has run and cleared in stopNotification; it also decides whether
     * late cover art and the ongoing flag are applied.
     */
    private boolean started = false;

    // The current track, its playback state and the callback that follows them.
    private Song currentSong;
    /**
     * Last Progress received from the player or read in startNotification; buildNotification
     * returns null while it is null.
     */
    private Progress playbackState;
    private final TrackListener playbackListener = new TrackListener() {
        @Override
        public void onTrackChanged(Song track) {
            currentSong = track;
            MusicPlayerLog.logDebug(TAG, "Received new song ", track);
            // buildNotification returns null when no playback state has arrived yet, and then
            // nothing is posted.
            Notification notification = buildNotification(context);
            if (notification != null)
            notificationManager.notify(NOTIFICATION_ID, notification );
        }

        @Override
        public void onTrackProgress(Song track, Progress progress) {
            // Progress that arrives before any track is known is ignored, since buildNotification
            // needs both values.
            if (currentSong == null) {
                return;
            }
            playbackState = progress;
            MusicPlayerLog.logDebug(TAG, "Received new playback state", progress);
            // States 1 and 0 take the notification down.
            if (progress.getValue() == 1 || progress.getValue() == 0) {
                stopNotification();
            } else {
                Notification notification = buildNotification(context);
                if (notification != null)
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        }
    };
    private Context context;


    /**
     * The listener is attached here already, so track changes can post the notification even
     * before startNotification has been called.
     */
    public MediaNotificationManager(PlayerService service, MediaController player) throws RemoteException {
        this.service = service;
        this.player = player;
        context = service;

        player.addCallback(playbackListener);
        ThemeUtils.getThemeColor(service, R.attr.colorPrimary,
                Color.DKGRAY);

        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        String pkg = service.getPackageName();
        pauseIntent = PendingIntent.getBroadcast(service, 100, new Intent("bami.pause").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        playIntent = PendingIntent.getBroadcast(service, 100, new Intent("bami.play").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        previousIntent = PendingIntent.getBroadcast(service, 100,
                new Intent("bami.prev").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        nextIntent = PendingIntent.getBroadcast(service, 100, new Intent("bami.next").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        stopIntent = PendingIntent.getBroadcast(service, 100, new Intent("bami.stop").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        stopCastIntent = PendingIntent.getBroadcast(service, 100,
                new Intent("bami.stop_cast").setPackage(pkg), PendingIntent.FLAG_CANCEL_CURRENT);

        // Clears every notification this app left posted, so a notification from an earlier run
        // does not remain beside the new one.
        notificationManager.cancelAll();
    }

    /**
     * Returns null when the song has no product ID (0), and the notification then opens nothing on
     * tap. Otherwise it builds a back stack that includes DetailActivity's parents and passes the
     * ID as "notifProductId". FLAG_UPDATE_CURRENT swaps the extras of the existing PendingIntent,
     * so the tap always opens the latest song.
     */
    private PendingIntent createContentIntent(Context context) {
        if (currentSong.getProductId() == 0)
            return null;
        Intent openUI = new Intent(context, DetailActivity.class);
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        openUI.putExtra("notifProductId", currentSong.getProductId());
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(openUI);
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the notification for the current track and playback state.
     *
     * @param context The {@link Context}.
     * @return The {@link Notification} object, or null if it can't be built.
     */
    private Notification buildNotification(Context context) {
        // Both the song and its playback state are needed for the text and for the play or pause
        // choice.
        if (currentSong == null || playbackState == null)
            return null;
        try {
            // Notification channels are only supported on Android O+.
            final RemoteViews notificationView = new RemoteViews(service.getPackageName(), R.layout.notification_media);
            final RemoteViews expandedView = new RemoteViews(service.getPackageName(), R.layout.notification_expanded);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
            }


            // This channel ID must match the one registered in createNotificationChannel, or the
            // notification is not shown on Android O and later.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(service,"bami.MUSIC_CHANNEL_ID");
            // Visibility 1 is public, so the full content appears on the lock screen.
            // setOnlyAlertOnce keeps reposts silent, and the delete intent sends "bami.stop" when
            // the user swipes the notification away.
            notificationBuilder
                    .setSmallIcon(R.drawable.notif_icon)
                    .setLargeIcon(BitmapFactory.decodeResource( service.getResources(), R.drawable.notif_icon))
                    .setContentTitle(service.getString(R.string.open_bami))
                    .setContentText(service.getString(R.string.open_bami))
                    .setDeleteIntent(stopIntent)
                    .setVisibility(1)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(createContentIntent(context))
                    .setCustomContentView(notificationView)
                    .setCustomBigContentView(expandedView);


                // This runs before started is set on the first build from startNotification, so
                // there it takes the stopForeground branch.
                updateNotificationPlaybackState(notificationBuilder);

                setNotificationButtonIntents(notificationView);
                if (supportsActions) {
                    setNotificationButtonIntents(expandedView);
                }

            try {
                // Glide delivers the bitmap later. The callback writes it into the same two
                // RemoteViews captured here and rebuilds from the same builder, which keeps the
                // art and the buttons of this build together.
                GlideRequestBuilder<Bitmap> builder =
                        ImageLoader.with(service).asBitmap().load(currentSong.getFeatureAvatar());
                builder.placeholder(R.drawable.placeholder);
                builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                builder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // The art is applied only while a song with an avatar is still current,
                        // and it is reposted only while the notification is started.
                        if(currentSong != null && currentSong.getFeatureAvatar() != null) {
                            notificationView.setImageViewBitmap(R.id.img_notif_art, resource);
                            expandedView.setImageViewBitmap(R.id.img_notif_art, resource);
                            if (started)
                                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Hides the loading indicator and shows the skip buttons in both layouts.
            notificationView.setViewVisibility(R.id.img_loading, View.GONE);
            notificationView.setViewVisibility(R.id.btn_notification_next, View.VISIBLE);
            notificationView.setViewVisibility(R.id.btn_notification_prev, View.VISIBLE);

            expandedView.setViewVisibility(R.id.btn_notification_next, View.VISIBLE);
            expandedView.setViewVisibility(R.id.btn_notification_prev, View.VISIBLE);
            expandedView.setViewVisibility(R.id.img_loading, View.GONE);

            // States 3 and 4 show the pause button, all others the play button.
            if (playbackState.getValue() != 3 &&
                    playbackState.getValue() != 4) {
                notificationView.setViewVisibility(R.id.btn_notification_play, View.VISIBLE);
                notificationView.setViewVisibility(R.id.btn_notification_pause, View.GONE);
                expandedView.setViewVisibility(R.id.btn_notification_play, View.VISIBLE);
                expandedView.setViewVisibility(R.id.btn_notification_pause, View.GONE);

            } else {
                notificationView.setViewVisibility(R.id.btn_notification_play, View.GONE);
                notificationView.setViewVisibility(R.id.btn_notification_pause, View.VISIBLE);
                expandedView.setViewVisibility(R.id.btn_notification_play, View.GONE);
                expandedView.setViewVisibility(R.id.btn_notification_pause, View.VISIBLE);
            }

            // The collapsed and expanded layouts show the same title and singer.
            notificationView.setTextViewText(R.id.txt_notification_title, currentSong.getName());
            notificationView.setTextViewText(R.id.txt_notification_subtitle, currentSong.getSingerName());

            expandedView.setTextViewText(R.id.txt_notification_title, currentSong.getName());
            expandedView.setTextViewText(R.id.txt_notification_subtitle, currentSong.getSingerName());

            return notificationBuilder.build();
        } catch (Exception e) {
            // Any failure while building is reduced to null, and every caller skips posting when
            // it gets null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs only on API 26 and up. It checks for the channel first, so the channel is created once
     * and later builds reuse it. Low importance makes the channel post without sound.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (notificationManager.getNotificationChannel("bami.MUSIC_CHANNEL_ID") == null) {
            CharSequence name = service.getString(R.string.channel_name);
            String description = service.getString(R.string.channel_desc);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("bami.MUSIC_CHANNEL_ID", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Marks the notification as ongoing only while started and the state value is 3. In every
     * other case it calls stopForeground(true), which drops the foreground status and removes the
     * notification.
     */
    private void updateNotificationPlaybackState(NotificationCompat.Builder builder) {
        MusicPlayerLog.logDebug(TAG, "updateNotificationPlaybackState. mPlaybackState=" + playbackState);
        if (playbackState != null && started) {
            boolean playing = playbackState.getValue() == 3;
            builder.setOngoing(playing);
        } else {
            MusicPlayerLog.logDebug(TAG, "updateNotificationPlaybackState. cancelling notification!");
            service.stopForeground(true);
        }
    }

    /**
     * Set the intents of notifications action buttons.
     *
     * @param rv the views whose buttons get the intents
     */
    public void setNotificationButtonIntents(RemoteViews rv) {

        // The close text sends the same stop broadcast as swiping the notification away. Both play
        // and pause get intents because only one of them is visible at a time.
        try {
            rv.setOnClickPendingIntent(R.id.btn_notification_prev, previousIntent );
            rv.setOnClickPendingIntent(R.id.txt_notification_close_act, stopIntent );
            rv.setOnClickPendingIntent(R.id.btn_notification_pause, pauseIntent);
            rv.setOnClickPendingIntent(R.id.btn_notification_next, nextIntent);
            rv.setOnClickPendingIntent(R.id.btn_notification_play, playIntent );
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Does nothing when the notification is already started or the player has no current item. It
     * also does nothing when building fails, and then no receiver or listener is registered.
     */
    public void startNotification() {
        if (!started) {
            currentSong = player.getMediaItem();
            if (currentSong == null) {
                // Nothing is playing, so there is nothing to show.
                return;
            }
            playbackState = player.getPlaybackStateValue();
            Notification notification = buildNotification(context);
            if (notification != null) {
                // The listener is re-added here because stopNotification removes it.
                player.addCallback(playbackListener);
                IntentFilter filter = new IntentFilter();
                filter.addAction("bami.next");
                filter.addAction("bami.pause");
                filter.addAction("bami.play");
                filter.addAction("bami.prev");
                filter.addAction("bami.stop");
                filter.addAction("bami.stop_cast");

                // The receiver is registered before the service goes to the foreground, so button
                // taps work as soon as the notification appears.
                service.registerReceiver(this, filter);

                service.startForeground(NOTIFICATION_ID, notification);
                started = true;
            }
        }
    }

    public void stopNotification() {
        // started is cleared first, so late cover art or repeated calls no longer repost the
        // notification.
        if (started) {
            started = false;
            player.removeCallback(playbackListener);
            try {
                notificationManager.cancel(NOTIFICATION_ID);
                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                // ignore if the receiver is not registered.
            }
            service.stopForeground(true);
        }
    }

    /**
     * Runs on the main thread for the actions registered in startNotification. "bami.play" resumes
     * the song this manager last saw, and "bami.stop_cast" is passed on to PlayerService as a
     * command intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        MusicPlayerLog.logDebug(TAG, "Received intent with action " + action);
        switch (action) {
            case "bami.pause":
                player.pause();
                break;
            case "bami.play":
                player.play(currentSong);
                break;
            case "bami.next":
                player.skipNext();
                break;
            case "bami.prev":
                player.skipPrevious();
                break;
            case "bami.stop":
                player.stop2();
                break;
            case "bami.stop_cast":
                Intent intent2 = new Intent(context, PlayerService.class);
                intent2.setAction("bami.ACTION_CMD");
                intent2.putExtra("CMD_NAME", "CMD_STOP_CASTING");
                service.startService(intent2);
                break;
            default:
                MusicPlayerLog.logWarning(TAG, "Unknown intent ignored. Action=", action);
        }
    }
}
