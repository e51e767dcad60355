package ir.ralvirel.bami;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bami.server.BamiServer;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.home2.HomeFragment;
import ir.ralvirel.bami.login.PersonalInfoFragment;
import ir.ralvirel.bami.prefs.PreferenceManager2;
import ir.ralvirel.bami.prefs.PreferenceStore;
import ir.ralvirel.bami.util.view.AppPrefsKt;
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

    /** Each test starts from a fresh install: the app's singletons outlive the application Robolectric makes per test, so what they keep is emptied. */
    @Before
    public void freshInstall() throws Exception {
        Thread clear = new Thread(() -> AppContainer.getDatabase().clearAllTables());
        clear.start();
        clear.join();
        AppContainer.getUserRepository().clearLocalUser();
        PreferenceManager2 prefs = AppPrefsKt.getAppPrefs(RuntimeEnvironment.getApplication());
        for (PreferenceStore store : new PreferenceStore[]{prefs.getLoginPreference(), prefs.getStoreOperatorPreference(), prefs.getTimeLimitPreference()}) {
            store.initialize(RuntimeEnvironment.getApplication());
        }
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

    /** Starts the app and signs the seed user in through the app's own screens; returns the activity showing home. */
    protected static Activity launchSignedIn() throws Exception {
        FragmentActivity a = (FragmentActivity) launchApp();
        press(a, "09120000001");
        a.findViewById(R.id.send_mobile_number_button).performClick();
        await(() -> a.findViewById(R.id.customkeyboard) != null);
        press(a, server.codeFor("09120000001"));
        // The seed user's profile is complete: the form comes filled in, and the user only confirms it.
        await(() -> a.getSupportFragmentManager().findFragmentByTag("LoginStep3") instanceof PersonalInfoFragment
                && ((PersonalInfoFragment) a.getSupportFragmentManager().findFragmentByTag("LoginStep3")).getBinding().nameEt.length() > 0);
        a.findViewById(R.id.phoneLabel).performClick();
        await(() -> a.findViewById(R.id.action_button) != null);
        a.findViewById(R.id.action_button).performClick();
        await(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
        return a;
    }

    /** Runs the main looper until the condition holds: the server answers on other threads, in real time (10 s at most). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            settle(100);
        }
    }

    /** Types digits on the app's own keypad, as a finger would. */
    protected static void press(Activity a, String digits) {
        int[] keys = {R.id.keyZero, R.id.keyOne, R.id.keyTwo, R.id.keyThree, R.id.keyFour, R.id.keyFive, R.id.keySix, R.id.keySeven, R.id.keyEight, R.id.keyNine};
        for (char c : digits.toCharArray()) {
            View key = a.findViewById(keys[c - '0']);
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        settle(500);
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

    protected static String shown(Activity a) {
        return String.join("\n", screen(a.getWindow().getDecorView()));
    }

    /** Waits for the text on screen and taps it where a finger would: on its nearest clickable view. */
    protected static void tap(View root, String text) throws InterruptedException {
        await(() -> findText(root, text) != null);
        View v = findText(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle(500);
    }

    /** The first shown text view whose text holds the given text. */
    protected static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The first shown view of the class in the tree. */
    protected static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v) && v.isShown()) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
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
