package ir.ralvirel.bami;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.local.database.lock.LockEntity;
import ir.ralvirel.bami.downloadmanager.DownloadReceiver;
import ir.ralvirel.bami.downloadmanager.DownloadService;
import ir.ralvirel.bami.downloadmanager.FileEncryptUtil;
import ir.ralvirel.bami.downloadmanager.db.DownloadDao;
import ir.ralvirel.bami.downloadmanager.db.DownloadItem;
import ir.ralvirel.bami.presentation.detail.download.DownloadDialogFragment;

/** Jobs 19, 20, 24, 25, 27, 47, 49: a product opened from a home list, and what the user does on it. */
public class DetailTest extends AppTest {
    private static final String USER = "09120000001";
    /**
     * Home activity of the latest sign-in; open overwrites it, so it only refers to this test's
     * home after open or launchSignedIn has run in the same test.
     */
    private static Activity home;

    @Test
    public void job19_aProductTappedInAListShowsItsTitleFilesAndRelatedProducts() throws Exception {
        FragmentActivity d = open("دوستان جنگل");
        // Waiting for the related product's title makes sure the detail data has loaded before the
        // single combined assertion, whose failure message is the whole screen text.
        until(() -> shown(d).contains("ماه‌پیشونی"));
        assertTrue(shown(d), shown(d).contains("Forest Friends") && shown(d).contains("قسمت ۲") && shown(d).contains("مجموعه‌ها"));
    }

    @Test
    public void job19_aProductTappedInAListCrossesToTheDetailScreenWithItsFiles() throws Exception {
        home = launchSignedIn();
        tap(home, "کارتون");
        tap(home, "دوستان جنگل");
        // Takes the intent the list tap started instead of launching it, so its extras can be
        // checked outside the activity.
        Intent sent = shadowOf(home).getNextStartedActivity();
        // Between processes the system carries the extras as a parcel.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds the parcel after writing; without it createFromParcel would start reading at the
        // end.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The Product extra is a parcelable from the app's class loader, and unmarshalling the
        // copy needs that loader to find the class.
        received.setExtrasClassLoader(Product.class.getClassLoader());
        ir.ralvirel.bami.data.model.File file = ((Product) sent.getParcelableExtra("product")).getFiles().get(0);
        ir.ralvirel.bami.data.model.File arrived = ((Product) received.getParcelableExtra("product")).getFiles().get(0);
        // Id, name and url of the first file must survive the parcel round trip unchanged.
        assertEquals(file.getFileId(), arrived.getFileId());
        assertEquals(file.getFileName(), arrived.getFileName());
        assertEquals(file.getUrl(), arrived.getUrl());
    }

    @Test
    public void job19_theProductLinkOpensTheProduct() throws Exception {
        launchSignedIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bami://product/1003"));
        // resolveActivity finds the activity that declares the bami link, and making the intent
        // explicit lets launch start it directly.
        Activity d = launch(link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager())));
        until(() -> shown(d).contains("شنگول و منگول"));
    }

    @Test
    public void job19_aLinkWithoutAProductNumberShowsTheError() throws Exception {
        launchSignedIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bami://product/share"));
        Activity d = launch(link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager())));
        // A path segment that is not a number cannot name a product, so the screen reports it by
        // toast instead of loading.
        assertEquals(d.getString(R.string.error_message_container_with_uri), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job19_aMissingProductsPanelOffersRetryAndAboutUs() throws Exception {
        launchSignedIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bami://product/99999"));
        Activity d = launch(link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager())));
        // Product 99999 is absent from the seed, so the detail shows the connection_error panel
        // with its icon hidden and a text button.
        View panel = d.findViewById(R.id.connection_error);
        until(panel::isShown);
        assertFalse(panel.findViewById(R.id.icon).isShown());
        panel.findViewById(R.id.textIconButton).performClick();
        until(() -> d.findViewById(R.id.about_web_view) != null && d.findViewById(R.id.about_web_view).isShown());
        WebView about = d.findViewById(R.id.about_web_view);
        // The about page must render exactly the store operator's about text from the seed, loaded
        // as data rather than from a URL.
        assertEquals(server.seed().getAsJsonObject("store_operator").get("about").getAsString(), shadowOf(about).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void job19_aLockedProductsScreenNamesIt() throws Exception {
        FragmentActivity d = open("دوستان جنگل");
        // The lock row is written after the first detail has loaded but before the related product
        // is tapped, so that product's detail reads it and shows product_lock.
        AppContainer.getDatabase().getSettingsDao().insert(new LockEntity(1002, "ماه‌پیشونی", null, AppContainer.getUserRepository().getDeviceId()));
        tap(d, "ماه‌پیشونی");
        until(() -> d.findViewById(R.id.product_lock).isShown());
        assertTrue(shown(d), shown(d).contains("ماه‌پیشونی"));
    }

    @Test
    public void job20_aBookmarkReachesTheServerAndThePanelListsIt() throws Exception {
        FragmentActivity d = open("دوستان جنگل");
        View mark = d.findViewById(R.id.detail_full_feature_bookmark_iv);
        mark.performClick();
        // The icon's selection is awaited before the server-side check.
        until(mark::isSelected);
        assertTrue(server.user(USER).bookmarks.contains(1001));
        // Back to home and into the profile's bookmarks, to see the list built from the server's
        // bookmarks.
        home.onBackPressed();
        settle(500);
        home.findViewById(R.id.menu_profile).performClick();
        settle(500);
        tap(home, "نشان شده");
        until(() -> shown(home).contains("دوستان جنگل"));
        // The detail activity d is still alive, so its icon can unbookmark the product, which the
        // server must then no longer hold.
        mark.performClick();
        until(() -> !mark.isSelected());
        assertFalse(server.user(USER).bookmarks.contains(1001));
    }

    @Test
    public void job25_aScoredCommentReachesTheServerAndTheCommentList() throws Exception {
        FragmentActivity d = open("دوستان جنگل");
        d.findViewById(R.id.love_rate).performClick();
        settle(500);
        // love_rate opens the comment form as a dialog fragment tagged sendComment.
        View form = dialog(d, "sendComment").requireView();
        ((EditText) form.findViewById(R.id.search_input)).setText("کارتون خوبی بود");
        form.findViewById(R.id.action_button).performClick();
        until(() -> d.getString(R.string.your_comment_sent_successfully).equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> comments = server.comments();
        JsonObject sent = comments.get(comments.size() - 1);
        // Joining text, score and product into one string makes a mismatch show all three at once;
        // the love rating is expected to send score 5.
        assertEquals("کارتون خوبی بود|5|1001", sent.get("comment_text").getAsString() + "|" + sent.get("score") + "|" + sent.get("product"));
        tap(d, d.getString(R.string.all_comments));
        until(() -> shown(d).contains("کارتون خوبی بود"));
    }

    @Test
    public void job27_anUnpaidPurchaseLeavesTheProductLocked() throws Exception {
        FragmentActivity d = open("دوستان جنگل");
        tap(d, "ماه‌پیشونی");
        View buy = d.findViewById(R.id.detail_purchase_btn);
        until(buy::isShown);
        buy.performClick();
        // The stub server starts unpaid, so the first purchase reports failure and the buy button
        // stays shown.
        until(() -> shown(d).contains(d.getString(R.string.failure)));
        assertTrue(buy.isShown() && !server.user(USER).purchased.contains(1002));
        server.setPaid(true);
        // finally resets the paid flag and drops 1002 from the user's purchases, even if the wait
        // fails, so later tests find the product unpurchased.
        try {
            buy.performClick();
            until(() -> !buy.isShown());
        } finally {
            server.setPaid(false);
            server.user(USER).purchased.remove(1002);
        }
    }

    @Test
    public void job24_aChosenQualityIsDownloadedEncryptedAndListed() throws Exception {
        FragmentActivity d = open("دوستان جنگل");
        // chooseQuality returns the DownloadService intent the app started; Robolectric only
        // records it, so the test builds and starts the service itself.
        Intent service = chooseQuality(d);
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        DownloadDao dao = AppContainer.getDatabase().getDownloadDao();
        // Waits for a row to reach status 4; path, url and hash key are read from that row below.
        until(() -> !dao.getByStatus(4).isEmpty());
        DownloadItem row = dao.getByStatus(4).get(0);
        assertTrue(row.getPath().startsWith(d.getExternalFilesDir(null).getPath()));
        byte[] served;
        try (InputStream in = new URL(row.getUrl()).openStream()) { served = in.readAllBytes(); }
        // The bytes on disk must differ from the bytes served, showing the download is stored
        // encrypted.
        assertFalse(java.util.Arrays.equals(served, Files.readAllBytes(Paths.get(row.getPath()))));
        // Decrypts in place with the row's key; the file must then equal what the server sent,
        // byte for byte.
        new FileEncryptUtil().decryptDownloadedFile(row.getPath(), row.getHashKey());
        assertArrayEquals(served, Files.readAllBytes(Paths.get(row.getPath())));
        home.onBackPressed();
        settle(500);
        // From home, the icon of its connection_error view leads to where the downloaded episode
        // is listed; tapping that row starts an activity carrying 1001 as notifProductId.
        home.findViewById(R.id.connection_error).findViewById(R.id.icon).performClick();
        tap(home, "قسمت ۱");
        assertEquals(1001, shadowOf(home).getNextStartedActivity().getIntExtra("notifProductId", 0));
        home.findViewById(R.id.download_file_delete).performClick();
        until(() -> !shown(home).contains("قسمت ۱"));
        // Deleting must remove both the database row and the file on external storage.
        assertTrue(dao.getAll().isEmpty() && !new java.io.File(row.getPath()).exists());
    }

    @Test
    public void job24_aDownloadQueuedBehindAnotherCanBeCancelled() throws Exception {
        FragmentActivity d = open("دوستان جنگل");
        chooseQuality(d);
        // A second episode is chosen while the first download is unfinished, so exactly one row
        // waits in status 5.
        quality(d, episode(d, "قسمت ۲").findViewById(R.id.play_icon));
        DownloadDao dao = AppContainer.getDatabase().getDownloadDao();
        assertEquals(1, dao.getByStatus(5).size());
        // Another product opens while episode 2 waits its turn.
        tap(d, "ماه‌پیشونی");
        until(() -> shown(d).contains("فیلم کامل"));
        d.onBackPressed();
        settle(500);
        until(() -> shown(d).contains("قسمت ۲"));
        // Back on this product, the queued row shows its progress view; tapping it asks to cancel.
        episode(d, "قسمت ۲").findViewById(R.id.detail_progress).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(500);
        assertTrue(dao.getByStatus(5).isEmpty());
        // The row offers the download again.
        until(() -> episode(d, "قسمت ۲").findViewById(R.id.play_icon).isShown() && !episode(d, "قسمت ۲").findViewById(R.id.detail_progress).isShown());
    }

    @Test
    public void job24_aFailedDownloadLetsTheOneQueuedBehindItRun() throws Exception {
        FragmentActivity d = open("دوستان جنگل");
        Intent first = chooseQuality(d);
        quality(d, episode(d, "قسمت ۲").findViewById(R.id.play_icon));
        DownloadDao dao = AppContainer.getDatabase().getDownloadDao();
        DownloadItem queued = dao.getByStatus(5).get(0);
        // The first file is gone from the server, so its download fails.
        DownloadItem failing = dao.getByStatus(2).get(0);
        // Points the running row at a path the server does not have; saving it with update before
        // the service starts is what makes the service read it.
        failing.url = server.url() + "gone/episode.mp4";
        dao.update(failing);
        // Forgets the services stopped so far.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null) { }
        Robolectric.buildService(DownloadService.class, first).create().startCommand(0, 1);
        // Waits until some row reaches status 0 and no row is left in status 5.
        until(() -> !dao.getByStatus(0).isEmpty() && dao.getByStatus(5).isEmpty());
        // No service stopped during the run may carry the queued row's recordId, so the failure
        // did not stop the download behind it.
        for (Intent stopped; (stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; )
            assertFalse(stopped.getIntExtra("recordId", -1) == queued.recordId);
    }

    @Test
    public void job49_tappingTheDownloadNotificationOpensTheProduct() throws Exception {
        FragmentActivity d = open("دوستان جنگل");
        Intent service = chooseQuality(d);
        // Started without the controller's idling, so no report is handled before the loop below.
        Robolectric.buildService(DownloadService.class, service).create().get().onStartCommand(service, 0, 1);
        DownloadDao dao = AppContainer.getDatabase().getDownloadDao();
        // The service reports progress before the end: the host's tap comes while the first report is handled.
        for (long end = System.currentTimeMillis() + 10000; dao.getByStatus(3).isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Simulates the user tapping the system download notification; the receiver must start the
        // detail of the product being downloaded.
        new DownloadReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        Activity opened = launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        until(() -> shown(opened).contains("Forest Friends"));
    }

    @Test
    public void job47_aHigherServerVersionOffersTheUpdate() throws Exception {
        JsonObject operator = server.seed().getAsJsonObject("store_operator");
        launchSignedIn();
        try {
            // For 10105 no store activity may start (null compared with null); for 10106 the
            // started intent must carry the server's apk URL.
            for (String version : new String[]{"10105", "10106"}) {
                operator.addProperty("version", version);
                Activity a = launchApp();
                // The logo answers once the store operator has come from the server.
                await(() -> {
                    a.findViewById(R.id.img_logo).performClick();
                    settle(500);
                    return dialog((FragmentActivity) a, "UpdateDialogFragment") != null;
                });
                View offer = dialog((FragmentActivity) a, "UpdateDialogFragment").requireView();
                assertTrue(((TextView) offer.findViewById(R.id.txt_latest_version)).getText().toString().endsWith(version));
                offer.findViewById(R.id.imageView5).performClick();
                Intent store = shadowOf(a).getNextStartedActivity();
                assertEquals(version.equals("10106") ? server.url() + "media/app/bami-10105.apk" : null, store == null ? null : store.getDataString());
            }
        } finally {
            // Restores the seeded version even when a check fails, since the seed object is edited
            // in place.
            operator.addProperty("version", "10105");
        }
    }

    /** Signs in, opens the cartoons from home and taps the product's title in their list; returns the detail screen. */
    private static FragmentActivity open(String title) throws Exception {
        // Stores the signed-in home in the static field for tests that return to it.
        home = launchSignedIn();
        tap(home, "کارتون");
        tap(home, title);
        // Launches the activity that home's tap started; Robolectric records it without starting
        // it.
        FragmentActivity d = (FragmentActivity) launch(shadowOf(home).getNextStartedActivity());
        // The title appearing in the detail screen marks that its data is bound.
        until(() -> find(d.getWindow().getDecorView(), title) != null);
        return d;
    }

    /** Opens the download dialog of the first episode, taps its first quality and returns the service the app starts. */
    private static Intent chooseQuality(FragmentActivity d) throws Exception {
        until(() -> shown(d).contains("قسمت ۱"));
        quality(d, d.findViewById(R.id.detail_full_feature_download_iv));
        Intent started;
        // Skips other started services; if DownloadService was never started,
        // getNextStartedService returns null and the loop throws.
        do started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!started.getComponent().getClassName().equals(DownloadService.class.getName()));
        return started;
    }

    /** Taps the download button, then the first quality of the dialog it opens. */
    private static void quality(FragmentActivity d, View download) throws Exception {
        download.performClick();
        settle(500);
        // The quality list comes from the dialog's binding; its rows appear only after the
        // qualities load, hence the wait.
        RecyclerView qualities = ((DownloadDialogFragment) dialog(d, "downloadDialog")).getBinding().qualityList;
        until(() -> qualities.getChildCount() > 0);
        qualities.getChildAt(0).performClick();
        settle(500);
    }

    /** The row of the episode list that shows the title. */
    private static View episode(Activity d, String title) {
        View row = find(d.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static DialogFragment dialog(FragmentActivity a, String tag) {
        // Null when no fragment has that tag, which lets callers poll for a dialog.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Awaits the condition and fails if it does not come. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The assertion after await makes a condition that is still false after waiting fail the
        // test instead of letting it pass on.
        await(done);
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the text on screen and taps it where a finger would: on its nearest clickable view. */
    private static void tap(Activity a, String text) throws InterruptedException {
        until(() -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle(500);
    }

    private static View find(View v, String text) {
        // Hidden views and their subtrees are skipped, so text on a screen behind another is not
        // matched.
        if (!v.isShown()) return null;
        // Whole-text match; the first match in depth-first child order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
