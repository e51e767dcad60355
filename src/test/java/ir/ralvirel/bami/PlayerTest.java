package ir.ralvirel.bami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.exoplayer2.ui.PlayerView;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.MusicPlayerBinding;
import ir.ralvirel.bami.data.model.VideoSource;
import ir.ralvirel.bami.presentation.detail.DetailFragment;
import ir.ralvirel.bami.util.musicplayer.PlayerService;

/** Jobs 21, 22, 23 and 48: the video, music/tale and game players, from a product opened in the running app. */
public class PlayerTest extends AppTest {
    private Activity home;

    /** Signs in, opens the cartoons category on home and taps the product, which opens its detail. */
    Activity product(String name) throws Exception {
        home = launchSignedIn();
        tap(home, "کارتون");
        RecyclerView rows = home.findViewById(R.id.recycler_fragmentHome);
        // The rows load on their own, in real time: scroll through them until the product shows.
        for (int i = 0; find(rows, name) == null && i < 50; i++) {
            rows.scrollToPosition(i % Math.max(1, rows.getAdapter().getItemCount()));
            Thread.sleep(100);
            settle(500);
        }
        tap(home, name);
        return next(home);
    }

    /** The host delivers a tap on the media notification's button: the broadcast its pending intent holds. */
    static void notification(String action) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        settle(2000);
    }

    /** Waits for the view showing the text and taps it, as a finger would: the tap lands on its nearest clickable ancestor. */
    static void tap(Activity a, String text) throws InterruptedException {
        await(() -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle(3000);
    }

    static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The host's part: the activity that `from` started comes to the front, and `from` stops. */
    static Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        controller(from).pause().stop();
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        settle(3000);
        return a;
    }

    /** The host's part after a back press: `top` is destroyed and `below` comes to the front again. */
    static void back(Activity top, Activity below) throws Exception {
        controller(top).pause().stop().destroy();
        controller(below).restart().start().resume();
        settle(3000);
    }

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> controller(Activity a) throws Exception {
        java.lang.reflect.Field f = ShadowActivity.class.getDeclaredField("controller");
        f.setAccessible(true);
        return (ActivityController<Activity>) f.get(shadowOf(a));
    }

    @Test
    public void playVideo() throws Exception {
        // The system installs the manifest's providers at process start; this one reports the app's foreground time.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        Activity detail = product("دوستان جنگل");
        detail.findViewById(R.id.detail_play_btn).performClick();
        Activity player = next(detail);
        await(() -> player.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, player.findViewById(R.id.exo_pause).getVisibility());
        // Ten seconds on the player's clock, two on the wall clock the app's watch timer reads.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            settle(1000);
        }
        player.onBackPressed();
        await(() -> !server.watchLogs().isEmpty());
        back(player, detail);
        VideoSource.SingleVideo video = shadowOf(player).getResultIntent().getParcelableExtra("watchedLength");
        assertEquals(5001, (int) video.getId());
        assertTrue(video.getWatchedLength() >= 10);
        assertEquals(5001, server.watchLogs().get(0).get("file_id").getAsInt());
        assertEquals((long) video.getWatchedLength(), server.watchLogs().get(0).get("watched_length").getAsLong());
        assertTrue(AppContainer.getDatabase().analyticDao().getLatest().getVideoWatchTime() >= 2);
    }

    @Test
    public void videoSubtitleIsChosenFromItsMenu() throws Exception {
        Activity detail = product("دوستان جنگل");
        detail.findViewById(R.id.detail_play_btn).performClick();
        Activity player = next(detail);
        player.findViewById(R.id.exo_subtitle).performClick();
        settle(1000);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu != null && menu.isShowing());
        find(menu.getWindow().getDecorView(), "فارسی").performClick();
        settle(1000);
        assertEquals(View.VISIBLE, ((PlayerView) player.findViewById(R.id.player_container)).getSubtitleView().getVisibility());
    }

    @Test
    public void unpaidVideoDoesNotAutoPlay() throws Exception {
        Activity detail = product("دوستان جنگل");
        tap(detail, "ماه‌پیشونی");
        // The film is unpaid; its free preview opens the player, and "previous" moves to the film.
        ((View) find(detail.getWindow().getDecorView(), "پیش‌نمایش").getParent()).findViewById(R.id.cover_image).performClick();
        Activity player = next(detail);
        player.findViewById(R.id.exo_pause_previous).performClick();
        await(() -> player.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        settle(5000);
        assertEquals("فیلم کامل", ((TextView) player.findViewById(R.id.exo_title)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.exo_play).getVisibility());
        player.onBackPressed();
        back(player, detail);
        VideoSource.SingleVideo video = shadowOf(player).getResultIntent().getParcelableExtra("watchedLength");
        assertEquals(5003, (int) video.getId());
        assertEquals(0L, (long) video.getWatchedLength());
    }

    @Test
    public void playTale() throws Exception {
        Activity detail = product("شنگول و منگول");
        detail.findViewById(R.id.detail_play_btn).performClick();
        settle(3000);
        notification("bami.next");
        detail.onBackPressed();
        back(detail, home);
        View mini = home.findViewById(R.id.tale_player_container);
        assertNotNull(find(mini, "بخش دوم"));
        notification("bami.prev");
        assertNotNull(find(mini, "بخش اول"));
    }

    @Test
    public void detailPlayerSheetNamesAndControlsTheTale() throws Exception {
        FragmentActivity detail = (FragmentActivity) product("شنگول و منگول");
        detail.findViewById(R.id.detail_play_btn).performClick();
        settle(3000);
        MusicPlayerBinding sheet = ((DetailFragment) detail.getSupportFragmentManager().getFragments().get(0)).getBinding().toolbarBinding;
        assertEquals("بخش اول", sheet.title.getText().toString());
        assertEquals("شنگول و منگول", sheet.elapsed.getText().toString());
        sheet.playButton.performClick();
        settle(2000);
        assertEquals(View.VISIBLE, sheet.nextButton.getVisibility());
        sheet.nextButton.performClick();
        settle(2000);
        assertEquals(View.VISIBLE, sheet.playButton.getVisibility());
        sheet.repeatButton.performClick();
        settle(2000);
        assertEquals("بخش دوم", sheet.title.getText().toString());
        sheet.prevButton.performClick();
        settle(2000);
        assertEquals("بخش اول", sheet.title.getText().toString());
    }

    @Test
    public void notificationControlsTale() throws Exception {
        Activity detail = product("شنگول و منگول");
        detail.findViewById(R.id.detail_play_btn).performClick();
        settle(3000);
        detail.onBackPressed();
        back(detail, home);
        ViewGroup mini = home.findViewById(R.id.tale_player_container);
        View pause = mini.getChildAt(1), play = mini.getChildAt(0);
        notification("bami.pause");
        assertEquals(View.GONE, pause.getVisibility());
        play.performClick();
        settle(2000);
        assertEquals(View.VISIBLE, pause.getVisibility());
        // Unplugging the headphones: the system's broadcast, then the host runs the command the app sends its service.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        settle(1000);
        service().onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        settle(2000);
        assertEquals(View.GONE, pause.getVisibility());
        // Tapping the notification opens the tale's product.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertNotNull(find(launch(shadowOf(n.contentIntent).getSavedIntent()).getWindow().getDecorView(), "شنگول و منگول"));
    }

    /** The bound service, as a client of its binder gets it. */
    static PlayerService service() {
        PlayerService[] s = new PlayerService[1];
        Application app = RuntimeEnvironment.getApplication();
        app.bindService(new Intent(app, PlayerService.class), new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                s[0] = ((PlayerService.LocalBinder) binder).getService();
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, 0);
        settle(100);
        return s[0];
    }

    @Test
    public void playGame() throws Exception {
        Activity detail = product("بازی رنگ‌ها");
        tap(detail, "پازل حیوانات");
        detail.findViewById(R.id.detail_play_btn).performClick();
        Activity game = next(detail);
        assertEquals(server.url() + "media/game/puzzle.html", shadowOf((WebView) game.findViewById(R.id.webview_game)).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
    }

    @Test
    public void taleListeningTimeIsKeptWhenAPartEndsAndTheNextBegins() throws Exception {
        FragmentActivity detail = (FragmentActivity) product("شنگول و منگول");
        // Today's analytic row, as the app opens it when it comes to the front.
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        AppContainer.getDatabase().analyticDao().insert(new ir.ralvirel.bami.data.local.database.analytic.AnalyticEntity(today, 0L, 0L, 0L, 0L));
        detail.findViewById(R.id.detail_play_btn).performClick();
        settle(3000);
        MusicPlayerBinding sheet = ((DetailFragment) detail.getSupportFragmentManager().getFragments().get(0)).getBinding().toolbarBinding;
        // Part one (180 s on the player's clock, over a second on the wall clock the app's listening timer reads) plays to its end.
        for (int i = 0; i < 12; i++) {
            Thread.sleep(150);
            settle(17000);
        }
        assertEquals("بخش دوم", sheet.title.getText().toString());
        assertTrue(AppContainer.getDatabase().analyticDao().getLatest().getMusicWatchTime() >= 1);
    }
}
