/*
 * Drives the app under Robolectric against the shared server from AppTest and checks what the
 * net.galnetor SDK, Sentry and Metrix send or record. Most tests call start(), which launches the
 * app and waits until the server holds a new device record with a push token. They then use that
 * record's uuid to filter the server's events, installs and topics. The waiting goes through await
 * and settle, which run the main looper while the server answers on its own threads. Two WebView
 * shadows, chosen per test with @Config, really fetch the URL given to loadUrl, and one also
 * reports a failed icon load.
 */
package ir.ralvirel.bami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import io.sentry.core.Sentry;
import io.sentry.core.protocol.User;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.presentation.detail.DetailActivity;
import net.galnetor.Galnetor;
import net.galnetor.GcmIntentJobService;
import net.galnetor.NotificationOpenedActivity;

/** Jobs 53-59: the app's analytics SDK (net.galnetor), Sentry and Metrix, from the app's start to the server stand-in. */
public class AnalyticsTest extends AppTest {

    /** Starts the app; returns the uuid the server gave this run's device once its push token arrived. */
    private static String start() throws Exception {
        // The count is taken before launching because the server is created once and shared, so a
        // record from an earlier test must not satisfy the wait.
        int known = server.devices().size();
        launchApp();
        // The uuid is only read once the new record carries fcm_token. await ends after about 10 s
        // without failing, so a timeout shows up in the read or assertion that follows.
        await(() -> server.devices().size() > known && last().has("fcm_token"));
        return last().get("generated_uuid").getAsString();
    }

    /**
     * The values are copied into a list so they can be indexed. Which record comes last follows
     * the iteration order of server.devices().
     */
    private static JsonObject last() {
        List<JsonObject> devices = new ArrayList<>(server.devices().values());
        return devices.get(devices.size() - 1);
    }

    /**
     * The text is matched against the whole serialized event, so it can hit any field, such as a
     * screen class name or an exception message. Each event is expected to carry device_uuid.
     */
    private static List<JsonObject> events(String device, String text) {
        return server.events().stream().filter(e -> e.get("device_uuid").getAsString().equals(device) && e.toString().contains(text))
                .collect(Collectors.toList());
    }

    /** A thread of the app dies of an uncaught exception. */
    private static void crash(String message) throws InterruptedException {
        // The exception escapes run() on a fresh thread, so it reaches whatever default
        // uncaught-exception handler the process has. join makes sure the crash has happened
        // before the caller checks the server.
        Thread t = new Thread(() -> { throw new IllegalStateException(message); });
        t.start();
        t.join();
    }

    @Test
    public void startRegistersTheDeviceAndItsPushToken() throws Exception {
        // The uuid returned by start() is the key of the server's device map.
        JsonObject device = server.devices().get(start());
        assertEquals("ir.ralvirel.bami", device.getAsJsonObject("extra_data").get("pkg").getAsString());
        assertTrue(device.get("fcm_token").getAsString().length() > 0);
    }

    @Test
    public void screensAndCrashesReachTheLoggerAndWaitWhileItIsDown() throws Exception {
        String device = start();
        // Waiting for the main screen's class name shows that screen events reach the server
        // before any crash is raised.
        await(() -> !events(device, "presentation.main.MainActivity").isEmpty());
        crash("first crash");
        await(() -> !events(device, "first crash").isEmpty());
        // The port is kept so the server comes back at the same address the app was given through
        // the bami.server property.
        int port = server.port();
        server.stop();
        // Nothing is listening when this crash happens, so its event can only reach the server
        // after the restart.
        crash("offline crash");
        // With the server down, about 1 s of real time and 2 s of looper time pass, giving the app
        // time to try sending and fail.
        for (int i = 0; i < 20; i++) { Thread.sleep(50); settle(100); }
        server.start(port);
        // This crash is raised after the restart, but the wait that follows is for the offline
        // crash, which must arrive at some point afterwards.
        crash("later crash");
        await(() -> !events(device, "offline crash").isEmpty());
        // The server files the held-back crash event under the ah_exp_cat category.
        assertEquals("ah_exp_cat", events(device, "offline crash").get(0).get("cat").getAsString());
    }

    @Test
    public void serverTopicsAreSubscribed() throws Exception {
        String device = start();
        // The empty JsonArray default keeps the check false until any topic entry exists for this
        // device. The wait holds until an entry has status 2.
        await(() -> server.topics().getOrDefault(device, new com.google.gson.JsonArray()).toString().contains("\"status\":2"));
        assertTrue(server.topics().get(device).toString().contains("bami_news"));
    }

    /** The host's part: the phone's web engine loads what a WebView is given (Robolectric's loads nothing). */
    @Implements(WebView.class)
    public static class WebEngine extends ShadowWebView {
        /**
         * super keeps the shadow's record of the loaded URL. The real fetch lets the server see
         * the request, and the callbacks then drive the WebViewClient as a finished load would.
         */
        @Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            try {
                new URL(url).openStream().close();
                performSuccessfulPageLoadClientCallbacks();
            } catch (java.io.IOException e) {
                // If the fetch fails, the test fails here instead of reporting a page load that
                // never happened.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    @Config(shadows = WebEngine.class)
    public void installIsReportedWithoutThePlayReferrer() throws Exception {
        String device = start();
        // An install record is matched by the device uuid appearing anywhere in its JSON.
        await(() -> server.installs().stream().anyMatch(i -> i.toString().contains(device)));
        JsonObject install = server.installs().stream().filter(i -> i.toString().contains(device)).findFirst().get();
        assertEquals("ir.ralvirel.bami", install.get("package_name").getAsString());
        // The report carries an empty referrer field.
        assertEquals("", install.get("referrer").getAsString());
        // The version code from app_ver and the name from app_ver_n are joined into one string, so
        // a single assertion checks both.
        assertEquals("10105 1.1.5", install.get("app_ver").getAsString() + " " + install.get("app_ver_n").getAsString());
    }

    @Test
    public void pushBecomesANotificationThatOpensWhatItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host delivers the push as its broadcast, then runs the job the app schedules for it.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("json_payload", "{\"title\":\"قصه تازه\",\"alert\":\"ببین\",\"url\":\"bami://product/3\"}"));
        // settle lets the broadcast receiver run and schedule its job before the scheduler is
        // queried.
        settle(100);
        // Only the job aimed at GcmIntentJobService counts. Any other pending job the app has
        // scheduled is skipped.
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .filter(j -> j.getService().getClassName().equals(GcmIntentJobService.class.getName())).findFirst().orElse(null);
        assertNotNull(job);
        // The job is run by hand with the id and extras the scheduler holds for it. The remaining
        // JobParameters arguments are null, zero or false.
        Robolectric.setupService(GcmIntentJobService.class)
                .onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification may be posted after the job returns, so the test waits for it rather
        // than checking at once.
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("قصه تازه", shown.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification is played by building NotificationOpenedActivity with the
        // intent saved in its content PendingIntent. That activity then starts the activity for
        // the pushed url.
        Robolectric.buildActivity(NotificationOpenedActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("bami://product/3"), open.getData());
        assertEquals(DetailActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }

    @Test
    public void signInNamesTheUserToSentryAndTellsMetrix() throws Exception {
        launchSignedIn();
        // A one-element array lets the configureScope lambda pass the scope's user out, because a
        // lambda cannot assign a local variable.
        User[] user = new User[1];
        Sentry.configureScope(scope -> user[0] = scope.getUser());
        assertEquals("09120000001", user[0].getUsername());
        // The session token itself never goes to the third party; only a marker that one is set.
        assertEquals("***", user[0].getOthers().get("token"));
        // ShadowLog captures logcat output, and any message under the Metrix tag that holds the
        // given text passes.
        assertTrue(ShadowLog.getLogsForTag("Metrix").stream().anyMatch(l -> l.msg.contains("teuqq")));
    }

    /** The phone's web engine when a part of the page (its icon) fails to load: the page itself still loads. */
    @Implements(WebView.class)
    public static class WebEngineWithoutIcon extends ShadowWebView {
        /**
         * The WebView this shadow belongs to, handed to onReceivedError as the view the error came
         * from.
         */
        @RealObject WebView web;

        @Implementation
        protected void loadUrl(String url) {
            // The page's own load finishes after the icon's error, on the main looper.
            performSuccessfulPageLoadClientCallbacks();
            // super records the URL as the last one loaded, and the fetch then lets the server see
            // the request.
            super.loadUrl(url);
            try {
                new URL(url).openStream().close();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // The error is for a sub-resource: the request keeps the page's scheme, host and port,
            // replaces the whole path with favicon.ico, and reports that it is not for the main
            // frame.
            getWebViewClient().onReceivedError(web, new WebResourceRequest() {
                public Uri getUrl() { return Uri.parse(url).buildUpon().path("favicon.ico").build(); }
                public boolean isForMainFrame() { return false; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return false; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
            }, null);
        }
    }

    @Test
    @Config(shadows = WebEngineWithoutIcon.class)
    public void installIsReportedOnceThoughThePageIconFails() throws Exception {
        String device = start();
        await(() -> server.installs().stream().anyMatch(i -> i.toString().contains(device)));
        // The app's next start sets the SDK up again, as BamiApplication does.
        new Galnetor.GalnetorConfig(RuntimeEnvironment.getApplication(), "YOUR_GALNETOR_TOKEN", "YOUR_FIREBASE_SENDER_ID").build();
        // One second of looper time lets the rebuilt SDK finish its setup work before the install
        // records are counted.
        settle(1000);
        // Exactly one install for this device: neither the second setup nor the icon error may add
        // a report.
        assertEquals(1, server.installs().stream().filter(i -> i.toString().contains(device)).count());
    }
}
