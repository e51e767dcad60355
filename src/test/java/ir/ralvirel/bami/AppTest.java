package ir.ralvirel.bami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import bami.server.BamiServer;
import ir.ralvirel.bami.util.musicplayer.PlayerService;

/** Starts the server stand-in before the app and plays the host's part: it starts the activities the app asks for. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BamiServer server;

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        if (server == null) {
            server = new BamiServer();
            server.start(0);
            System.setProperty("bami.server", server.url());
        }
    }

    /** The host's part in binding: Robolectric hands a bound service's connection no component or binder of its own. */
    @Before
    public void bindServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, PlayerService.class),
                Robolectric.setupService(PlayerService.class).onBind(null));
    }

    /** Runs the main looper until it has nothing left, for at most the given milliseconds of app time. */
    protected static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Starts the app as a phone's launcher does and returns the activity it settles on. */
    protected static Activity launchApp() throws ClassNotFoundException {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ir.ralvirel.bami.presentation.intro.IntroActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the activity, then each activity it starts in turn, and returns the last one. */
    protected static Activity launch(Intent intent) throws ClassNotFoundException {
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle(3000);
            intent = shadowOf(activity).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        return activity;
    }

    /** The visible views of a tree, one line each: class, id name and text. */
    protected static List<String> screen(View view) {
        List<String> lines = new ArrayList<>();
        collect(view, lines);
        return lines;
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        lines.add(view.getClass().getSimpleName() + " " + id + " " + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), lines);
        }
    }
}
