/*
 * Exercises the parent's gates and the parent-control screen from home under Robolectric. Each
 * test starts with no PIN on the `server` stub and passes the gate in one of two ways: it solves
 * the multiplication read from the screen, or it types the PIN. It then checks the effect in the
 * views, the server stub, the app preferences or the local database. The helpers walk the view
 * tree in pre-order, find rows by exact text and take the last fragment in the support fragment
 * manager as the current screen. Tests that replace RxJava schedulers or edit the seed restore
 * them in finally blocks.
 */
package ir.ralvirel.bami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.presentation.base.TimeLimitUtil;
import ir.ralvirel.bami.data.local.database.analytic.AnalyticEntity;
import ir.ralvirel.bami.data.local.database.lock.LockEntity;
import ir.ralvirel.bami.util.view.AppPrefsKt;
import ir.ralvirel.bami.presentation.parentcontrol.ParentControlAnalyticsFragment;
import ir.ralvirel.bami.presentation.parentcontrol.ParentControlFragment;
import ir.ralvirel.bami.presentation.parentcontrol.challenge.ChallengeFragment;
import ir.ralvirel.bami.presentation.parentcontrol.changepassword.ChangePasswordFragment;
import ir.ralvirel.bami.presentation.parentcontrol.changepassword.PasswordFragment;
import ir.ralvirel.bami.presentation.parentcontrol.lock.LockActivity;

/** Jobs 33-44: the parent's gates and the parent-control screen, from home. */
public class ParentControlTest extends AppTest {
    private static final String MOBILE = "09120000001";

    @Before
    public void noPin() {
        // Runs before every test, so the badge starts at the multiplication gate unless a test
        // sets a PIN itself.
        server.user(MOBILE).pin = "";
    }

    private static Fragment top(Activity a) {
        // The last fragment in the manager's list is taken as the one on screen; it throws if the
        // manager holds none.
        List<Fragment> f = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        return f.get(f.size() - 1);
    }

    private static String latin(String s) {
        StringBuilder b = new StringBuilder();
        // Maps Persian digits to ASCII by offset and leaves other characters, so '۳ × ۴' becomes
        // '3 × 4' and the regex and parseInt can read it.
        for (char c : s.toCharArray()) b.append(c >= '۰' && c <= '۹' ? (char) ('0' + c - '۰') : c);
        return b.toString();
    }

    private static void key(Activity a, int id) {
        View k = a.findViewById(id);
        // Keys are driven by a touch down and up rather than performClick, so the key's touch
        // handling runs.
        k.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        k.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle(1000);
    }

    /** Reads the multiplication on the screen and types its product (plus the given error), then enter. */
    private static void multiply(Activity a, int error) {
        // Only single-digit factors are matched, and the first match in the screen text is used.
        Matcher m = Pattern.compile("(\\d) × (\\d)").matcher(latin(shown(a)));
        assertTrue(latin(shown(a)), m.find());
        // For example, '7 × 8' with error 1 types 57, which the gate must refuse; with error 0 it
        // types 56.
        press(a, String.valueOf(Integer.parseInt(m.group(1)) * Integer.parseInt(m.group(2)) + error));
        key(a, R.id.enterButton);
    }

    /** From home, through the badge and the gate (the multiplication, or the PIN when one is set), to parent control. */
    private static Activity parentControl(String pin) throws Exception {
        return gate(launchSignedIn(), pin);
    }

    private static Activity gate(Activity a, String pin) throws Exception {
        a.findViewById(R.id.menu_setting).performClick();
        // Either gate may appear, depending on whether the server has a PIN.
        await(() -> top(a) instanceof ChallengeFragment || top(a) instanceof PasswordFragment);
        if (pin == null) multiply(a, 0);
        else press(a, pin);
        await(() -> top(a) instanceof ParentControlFragment);
        settle(1000);
        // Names the fragment actually on top if the gate did not lead to parent control.
        assertTrue(String.valueOf(top(a)), top(a) instanceof ParentControlFragment);
        return a;
    }

    /** Types into the dialog on screen and taps its button. */
    private static void dialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> views = all(d.getWindow().getDecorView());
        // Every text field of the latest dialog gets the text, then only the first button in tree
        // order is clicked.
        for (View v : views) if (v instanceof EditText) ((EditText) v).setText(text);
        for (View v : views) if (v instanceof Button) { v.performClick(); break; }
        settle(2000);
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        // Pre-order: the root first, then each child's subtree in order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static RecyclerView list(Activity a, int n) {
        List<View> rs = new ArrayList<>();
        for (View v : all(top(a).requireView())) if (v instanceof RecyclerView) rs.add(v);
        // n counts RecyclerViews inside the top fragment in tree order; these tests use 0 for the
        // age limits and 1 for the locked products.
        return (RecyclerView) rs.get(n);
    }

    /** Job 33: the badge on home asks a multiplication; a wrong product is refused, the right one opens parent control. */
    @Test
    public void multiplicationGate() throws Exception {
        Activity a = launchSignedIn();
        a.findViewById(R.id.menu_setting).performClick();
        await(() -> top(a) instanceof ChallengeFragment);
        // A product off by one must leave the challenge on screen.
        multiply(a, 1);
        assertTrue(top(a) instanceof ChallengeFragment);
        multiply(a, 0);
        await(() -> top(a) instanceof ParentControlFragment);
        assertTrue(String.valueOf(top(a)), top(a) instanceof ParentControlFragment);
    }

    /** Job 34: with a PIN set, the server refuses a wrong PIN (its message shows) and passes the right one; a child's birth year doesn't help. */
    @Test
    public void pinGate() throws Exception {
        server.user(MOBILE).pin = "1357";
        Activity a = launchSignedIn();
        a.findViewById(R.id.menu_setting).performClick();
        await(() -> top(a) instanceof PasswordFragment);
        // The server refuses this PIN, and its message shows while the PIN screen stays.
        press(a, "1111");
        await(() -> shown(a).contains("رمز عبور اشتباه است"));
        assertTrue(shown(a), shown(a).contains("رمز عبور اشتباه است"));
        assertTrue(top(a) instanceof PasswordFragment);
        // The message text opens the birth-year dialog; 1395 must not get the user past the PIN
        // screen.
        a.findViewById(R.id.message_text).performClick();
        settle(1000);
        dialog("1395");
        assertTrue(top(a) instanceof PasswordFragment);
        // Four backspaces clear the digits of the refused PIN before the right one is typed.
        for (int i = 0; i < 4; i++) key(a, R.id.backspaceButton);
        press(a, "1357");
        await(() -> top(a) instanceof ParentControlFragment);
        assertTrue(String.valueOf(top(a)), top(a) instanceof ParentControlFragment);
    }

    /** Job 35: setting the PIN asks for an adult's birth year, then the PIN twice; the server keeps it. */
    @Test
    public void setPin() throws Exception {
        Activity a = parentControl(null);
        a.findViewById(R.id.container_set_password).performClick();
        settle(1000);
        // A birth year of 1395 is refused, so parent control stays on top.
        dialog("1395");
        assertTrue(top(a) instanceof ParentControlFragment);
        a.findViewById(R.id.container_set_password).performClick();
        settle(1000);
        dialog("1360");
        // The new PIN 2468 is typed twice, as entry and confirmation.
        press(a, "24682468");
        a.findViewById(R.id.confirmButton).performClick();
        // The change-password row becomes visible once a PIN exists.
        await(() -> a.findViewById(R.id.container_change_password).getVisibility() == View.VISIBLE);
        assertEquals("2468", server.user(MOBILE).pin);
        assertTrue(top(a) instanceof ParentControlFragment);
    }

    /** Opens the change-PIN screen behind the current PIN 1357. */
    private Activity changePinScreen() throws Exception {
        // Sets the server PIN first, so the gate asks for it and the change screen has a current
        // PIN to check.
        server.user(MOBILE).pin = "1357";
        Activity a = parentControl("1357");
        a.findViewById(R.id.container_change_password).performClick();
        settle(1000);
        return a;
    }

    /** Job 36: changing the PIN checks the current one with the server, then sets the new one. */
    @Test
    public void changePin() throws Exception {
        Activity a = changePinScreen();
        assertTrue(top(a) instanceof ChangePasswordFragment);
        press(a, "1357");
        // The server's check of 1357 must succeed, seen in the view model's verify flag, before
        // the new PIN is typed.
        await(() -> Boolean.TRUE.equals(((ChangePasswordFragment) top(a)).getViewModel().getVerifySuccess().getValue()));
        press(a, "24682468");
        a.findViewById(R.id.submit_button).performClick();
        // The new PIN goes out on submit; the wait ends once the stub holds it.
        await(() -> server.user(MOBILE).pin.equals("2468"));
        settle(1000);
        assertEquals("2468", server.user(MOBILE).pin);
    }

    /** Job 37: removing the PIN asks it once more; the server then holds none. */
    @Test
    public void removePin() throws Exception {
        server.user(MOBILE).pin = "1357";
        Activity a = parentControl("1357");
        a.findViewById(R.id.container_remove_password).performClick();
        settle(1000);
        // The dialog asks for the current PIN again; after it, the set-password row shows and the
        // server holds an empty PIN.
        dialog("1357");
        await(() -> a.findViewById(R.id.container_set_password).getVisibility() == View.VISIBLE);
        assertEquals("", server.user(MOBILE).pin);
    }

    /** Job 38: a chosen age limit is stored by the server and in the app, and sent with the home request. */
    @Test
    public void ageLimit() throws Exception {
        Activity a = parentControl(null);
        // Rows are bound asynchronously, so the third row is awaited before it is clicked.
        await(() -> list(a, 0).findViewHolderForAdapterPosition(2) != null);
        list(a, 0).findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        await(() -> server.user(MOBILE).ageLimit == 3);
        // The app keeps the limit once the server's answer arrives.
        await(() -> Integer.valueOf(3).equals(AppPrefsKt.getAppPrefs(a).getTimeLimitPreference().get("KEY_AGE_LIMIT", 0)));
        assertEquals(3, AppPrefsKt.getAppPrefs(a).getTimeLimitPreference().get("KEY_AGE_LIMIT", 0));
        a.onBackPressed();
        settle(1000);
        homeItem(a, "کارتون");
        // Opening the cartoon category from home must send limit_age=3 in some request to the
        // server.
        await(() -> server.requests().stream().anyMatch(r -> r.contains("limit_age=3")));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("limit_age=3")));
    }

    /** Job 39: a 10-minute limit turned on in parent control counts down; when it runs out the lock screen opens. */
    @Test
    public void timeLimit() throws Exception {
        Activity a = parentControl(null);
        // A TestScheduler replaces the computation scheduler so the countdown moves only when
        // clock is advanced; io and main-thread work run at once on the calling thread.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            a.findViewById(R.id.time_limit_switch).performClick();
            // Turning the switch on stores 10 minutes, that is 600000 ms.
            assertEquals(600000L, TimeLimitUtil.INSTANCE.getDurationFromPref(a));
            clock.advanceTimeBy(9, TimeUnit.MINUTES);
            // At 9 minutes no LockActivity has been started; started() drains all recorded intents
            // while looking.
            assertNull(started(LockActivity.class));
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
        } finally {
            // Resets the plugins even if a check fails, so later tests get the normal schedulers.
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
        }
        Activity lock = launch(started(LockActivity.class));
        assertTrue(lock.findViewById(R.id.close_btn).isShown());
    }

    private static Intent started(Class<?> cls) {
        // Consumes recorded starts until one targets cls, discarding the others; returns null when
        // none does.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        return null;
    }

    /** Job 41: the usage chart shows, in minutes over each day's label, the seconds stored for that day in the analytic table. */
    @Test
    public void usageChart() throws Exception {
        Activity a = parentControl(null);
        // Epoch seconds at today's local midnight; the rows below are written at that instant and
        // two days earlier.
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        // 2700 s two days ago and 1500 s today should draw as bars of 45 and 25 minutes.
        AppContainer.getDatabase().analyticDao().insert(new AnalyticEntity(today - 2 * 86400, 2700L, 0L, 0L, 0L));
        AppContainer.getDatabase().analyticDao().insert(new AnalyticEntity(today, 1500L, 0L, 0L, 0L));
        a.findViewById(R.id.analytic_button).performClick();
        settle(2000);
        assertTrue(top(a) instanceof ParentControlAnalyticsFragment);
        BarChart chart = a.findViewById(R.id.total_chart);
        java.util.Map<String, Float> bars = new java.util.HashMap<>();
        for (com.github.mikephil.charting.data.BarEntry e : ((com.github.mikephil.charting.data.BarDataSet) chart.getData().getDataSetByIndex(0)).getValues())
            bars.put(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX()), e.getY());
        // The names are ordered Monday first, so DayOfWeek.getValue() - 1 is their index.
        String twoDaysAgo = new String[]{"دوشنبه", "سه شنبه", "چهارشنبه", "پنج شنبه", "جمعه", "شنبه", "یکشنبه"}[java.time.LocalDate.now().minusDays(2).getDayOfWeek().getValue() - 1];
        assertEquals(bars.toString(), (Float) 25f, bars.get("امروز"));
        assertEquals(bars.toString(), (Float) 45f, bars.get(twoDaysAgo));
    }

    /** Job 40: a product locked for this user is listed in parent control; removing it asks, then drops the row. */
    @Test
    public void lockedProducts() throws Exception {
        Activity a = launchSignedIn();
        String user = AppContainer.getUserRepository().getDeviceId();
        // The lock is written for this device's id before the gate, so parent control lists it on
        // opening.
        AppContainer.getDatabase().getSettingsDao().insert(new LockEntity(101, "قصه", null, user));
        gate(a, null);
        RecyclerView locked = list(a, 1);
        assertEquals(1, locked.getAdapter().getItemCount());
        // The row's lock icon asks before removing; the positive button confirms.
        locked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.locked_video_normal_lock_icon).performClick();
        settle(500);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle(1000);
        assertTrue(AppContainer.getDatabase().getSettingsDao().getByUser(user).isEmpty());
    }

    private static void install(String pkg) {
        // Registers a package whose label is its own name, so a row for it shows that name.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without the MAIN/LAUNCHER filter the activity would not be found as a launchable app.
        pm.addIntentFilterForActivity(c, f);
    }

    /** Job 42: behind the gate, the games category's "+" lists the installed apps; the one picked is stored and launched from the row. */
    @Test
    public void appPicker() throws Exception {
        install("com.example.game");
        Activity a = launchSignedIn();
        homeItem(a, "بازی");
        // The '+' is a menu item, and the multiplication gate guards it just as it guards the
        // badge.
        shadowOf(a).clickMenuItem(R.id.add_btn);
        await(() -> top(a) instanceof ChallengeFragment);
        multiply(a, 0);
        await(() -> top(a) instanceof androidx.fragment.app.DialogFragment);
        // Picks the app in the dialog by its label; the choice must then be in the apk table.
        tapText(top(a).requireView(), "com.example.game");
        assertNotNull(AppContainer.getDatabase().getApkDao().findByPackageName("com.example.game"));
        // The same name now appears on the category screen and starts the app's launcher activity.
        tapText(a.getWindow().getDecorView(), "com.example.game");
        assertEquals("com.example.game", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
    }

    /** The phone's media library, as the host keeps it: one track, in a file on the phone. */
    public static class Media extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String sel, String[] args, String order) {
            // The cursor takes the caller's projection and gets one row of six values, so the
            // query must ask for six columns in the order of those values; URIs outside
            // audio/media get an empty cursor.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            if (uri.getPath().contains("audio/media")) c.addRow(new Object[]{7, new java.io.File(getContext().getCacheDir(), "lullaby.mp3").getPath(), "لالایی", "مادر", 1, "180000"});
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Job 43: behind the gate, the music category's "+" picks a track from the phone's library; it is stored and listed. */
    @Test
    public void ownMusic() throws Exception {
        // Registers Media under the MediaStore authority, so the app's queries reach it.
        org.robolectric.Robolectric.setupContentProvider(Media.class, android.provider.MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Creates the file the provider's row points at, so the path exists on disk.
        new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "lullaby.mp3").createNewFile();
        Activity a = launchSignedIn();
        homeItem(a, "موسیقی");
        shadowOf(a).clickMenuItem(R.id.add_btn);
        await(() -> top(a) instanceof ChallengeFragment);
        multiply(a, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns a picked content URI with id 7, the id of the provider's single row.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(android.content.ContentUris.withAppendedId(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 7)));
        settle(2000);
        // The track must be stored with local id 7 under parent id 173.
        assertNotNull(AppContainer.getDatabase().getMusicDao().findByLocalIdAndParentId(7, 173));
        assertTrue(latin(shown(a)), latin(shown(a)).contains("لالایی"));
    }

    private static void tapText(View root, String text) {
        for (View v : all(root))
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                while (!v.hasOnClickListeners()) v = (View) v.getParent();
                v.performClick();
                settle(1000);
                return;
            }
        // Fails with the screen's text when nothing matches.
        throw new AssertionError(screen(root));
    }

    /** Scrolls home's curved list to the item with the given title and taps it. */
    private static void homeItem(Activity a, String title) {
        // Takes the first RecyclerView in home's tree as the curved list.
        RecyclerView list = (RecyclerView) all(a.getWindow().getDecorView()).stream().filter(v -> v instanceof RecyclerView).findFirst().get();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Items exist as views only once bound, so each position is scrolled to and searched
            // in turn.
            list.scrollToPosition(i);
            settle(300);
            for (View v : all(list))
                if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
                    while (!v.hasOnClickListeners()) v = (View) v.getParent();
                    v.performClick();
                    settle(2000);
                    return;
                }
        }
        // The failure message is the visible text with ASCII digits.
        throw new AssertionError(latin(shown(a)));
    }

    /** Job 44: in kids mode the Bale item opens the messenger when it is installed. */
    @Test
    public void bale() throws Exception {
        install("ir.nasim");
        Activity a = launchSignedIn();
        homeItem(a, "بله");
        // With the package installed, the home item must start it with a #kids_mode extra set to
        // true.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("ir.nasim", i.getComponent().getPackageName());
        assertTrue(i.getBooleanExtra("#kids_mode", false));
    }

    /** A wrong current PIN, refused by the server, shows no tick on the change-PIN screen. */
    @Test
    public void wrongCurrentPinShowsNoTick() throws Exception {
        Activity a = changePinScreen();
        press(a, "1111");
        await(() -> shown(a).contains("رمز عبور اشتباه است"));
        assertTrue(shown(a), shown(a).contains("رمز عبور اشتباه است"));
        // The tick stays gone after the refusal.
        assertEquals(View.GONE, a.findViewById(R.id.img_tick).getVisibility());
    }

    /** Job 38: an age limit the server refuses is not kept in the app. */
    @Test
    public void refusedAgeLimitIsNotStored() throws Exception {
        Activity a = parentControl(null);
        await(() -> list(a, 0).findViewHolderForAdapterPosition(2) != null);
        // The preference value before the attempt, compared after the refusal.
        Object before = AppPrefsKt.getAppPrefs(a).getTimeLimitPreference().get("KEY_AGE_LIMIT", 0);
        // The server no longer knows the third limit, so it refuses it.
        com.google.gson.JsonObject third = server.seed().getAsJsonArray("age_limits").get(2).getAsJsonObject();
        // Keeps the original element so finally can put it back.
        com.google.gson.JsonElement id = third.get("id");
        third.addProperty("id", 999);
        try {
            list(a, 0).findViewHolderForAdapterPosition(2).itemView.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
            await(() -> a.getString(R.string.please_retry).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores the original id even if the wait fails.
            third.add("id", id);
        }
        assertEquals(a.getString(R.string.please_retry), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The stored limit must be unchanged.
        assertEquals(before, AppPrefsKt.getAppPrefs(a).getTimeLimitPreference().get("KEY_AGE_LIMIT", 0));
    }
}
