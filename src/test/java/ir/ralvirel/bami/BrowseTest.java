/*
 * Signs the seed user in through AppTest.launchSignedIn and walks the browsing screens: the home
 * categories, category rows and paging, product tabs, tags, search and its history, news
 * attachments, the gallery, FAQ, the about page and the in-app browser. Each check compares what
 * is on screen with the server's seed data, or with what the server recorded, such as requests and
 * comments. Helpers scroll a list until an item's holder exists, read an item's first text, and
 * tap its first clickable view, so the tests act as a user would. Tests that need more products
 * add them to the shared seed and remove them in finally, because one server serves every test.
 */
package ir.ralvirel.bami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.data.local.database.AppDatabase;
import ir.ralvirel.bami.data.local.database.entity.LocalVideo;
import ir.ralvirel.bami.downloadmanager.DownloadService;

/** Jobs 9-18: browsing from home. */
public class BrowseTest extends AppTest {

    @Test
    public void job09_homeListsTheServersCategories() throws Exception {
        Activity a = launchSignedIn();
        RecyclerView list = find(a.findViewById(R.id.main_container), RecyclerView.class);
        // The categories arrive from the server asynchronously, so the test waits until the
        // adapter holds any item.
        await(() -> list.getAdapter().getItemCount() > 0);
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        // The expected titles are the seed's top-level categories, those with parent 0, in seed
        // order. The list must show exactly these, in the same order.
        for (JsonElement c : server.seed().getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("parent").getAsInt() == 0) expected.add(c.getAsJsonObject().get("title").getAsString());
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) shown.add(text(item(list, i)));
        assertEquals(expected, shown);
        assertTrue(shown(a).contains("سارا"));
        // Bale is not installed: its download link from the store operator opens.
        openCategory(a, "بله");
        assertEquals(server.url() + "media/app/bale.apk", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void job10_categoryHomeShowsItsRowsAndLoadsTheNextPage() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "کارتون");
        RecyclerView rows = a.findViewById(R.id.recycler_fragmentHome);
        // The first page gives five rows. Scrolling far past the end loads the next page, which
        // adds one row, making six.
        await(() -> rows.getAdapter().getItemCount() == 5);
        assertTrue(shown(a).contains("کارتون‌های تازه") && shown(a).contains("دوستان جنگل"));
        rows.scrollBy(0, 100000);
        await(() -> rows.getAdapter().getItemCount() == 6);
        // item scrolls row 5 into view so that its texts become part of what shown() reads.
        item(rows, 5);
        assertTrue(shown(a).contains("فیلم‌های سینمایی") && shown(a).contains("ماه‌پیشونی"));
        // The holder of the mode 3 row (first product at the right end), bound again to a mode 2 row as recycling
        // does, lays that row out as a fresh holder does.
        int mode2 = indexOf(rows, "فیلم‌های سینمایی");
        RecyclerView.ViewHolder mode3 = rows.findViewHolderForAdapterPosition(indexOf(rows, "قصه و کتاب"));
        rows.getAdapter().bindViewHolder(mode3, mode2);
        RecyclerView reused = find(mode3.itemView, RecyclerView.class);
        // The reused inner list must take the outer list's direction and must not be left in
        // reverse layout by its earlier mode 3 binding.
        assertEquals(rows.getLayoutDirection(), reused.getLayoutDirection());
        assertEquals(false, ((LinearLayoutManager) reused.getLayoutManager()).getReverseLayout());
    }

    /**
     * Returns the adapter position of the first row whose first text equals the title exactly, and
     * throws an AssertionError naming the title when no row matches.
     */
    private static int indexOf(RecyclerView rows, String title) throws Exception {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) if (text(item(rows, i)).equals(title)) return i;
        throw new AssertionError(title);
    }

    @Test
    public void job10_filmDropsAStoredVideoWhoseFileIsGone() throws Exception {
        Activity a = launchSignedIn();
        // The stored video points at a file in the cache directory that is never created. Opening
        // the film category must then delete the record.
        AppDatabase.Companion.getInstance().getVideoDao().insert(new LocalVideo(5, "ویدیو", new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4").getPath(), "1000"));
        openCategory(a, "فیلم");
        await(() -> AppDatabase.Companion.getInstance().getVideoDao().getAll().isEmpty());
        assertTrue(AppDatabase.Companion.getInstance().getVideoDao().getAll().isEmpty());
    }

    @Test
    public void job11_categoryListShowsTheProductsOfTheChosenTab() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "محصولات");
        await(() -> shown(a).contains("کتاب الفبا") && shown(a).contains("عروسک خرسی"));
        tap(a.getWindow().getDecorView(), "اسباب‌بازی");
        // Both halves are needed: a list that still shows the previous tab's products would also
        // contain the new product.
        await(() -> shown(a).contains("عروسک خرسی") && !shown(a).contains("کتاب الفبا"));
        assertTrue(shown(a).contains("عروسک خرسی") && !shown(a).contains("کتاب الفبا"));
    }

    @Test
    public void job12_aTagShowsItsProducts() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "کارتون");
        await(() -> shown(a).contains("دوستان جنگل"));
        tap(a.getWindow().getDecorView(), "دوستان جنگل");
        // The tag tap starts an activity. launch runs it and every activity it starts in turn, and
        // returns the last one.
        Activity d = launch(shadowOf(a).getNextStartedActivity());
        await(() -> shown(d).contains("مجموعه‌ها"));
        tap(d.getWindow().getDecorView(), "مجموعه‌ها");
        await(() -> shown(d).contains("بسته کارتون"));
        assertTrue(shown(d).contains("دوستان جنگل") && !shown(d).contains("ماه‌پیشونی"));
    }

    @Test
    public void job13_searchFindsProductsAndKeepsTheQuery() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "کارتون");
        a.findViewById(R.id.menu_search).performClick();
        settle(500);
        ((SearchView) a.findViewById(R.id.search_view)).setQuery("جنگل", false);
        await(() -> shown(a).contains("دوستان جنگل"));
        assertTrue(!shown(a).contains("ماه‌پیشونی"));
        // The newest stored search is at index 0 here.
        assertEquals("جنگل", AppContainer.getSearchRepository().getAllSearches().get(0).getSearchText());
    }

    @Test
    public void job13_searchHistoryHoldsEachTextOnce() throws Exception {
        Activity a = launchSignedIn();
        SearchView search = openSearch(a);
        search.setQuery("جنگل", false);
        search.setQuery("ماه", false);
        search.setQuery("جنگل", false);
        // Typing a text again leaves a single entry, and that entry keeps its first position: the
        // order stays as first typed.
        assertEquals(List.of("جنگل", "ماه"), history());
        // A text removed from the history is stored again when it is typed again.
        View chips = a.findViewById(R.id.history_recycler_view);
        await(() -> findText(chips, "ماه") != null);
        ((Chip) findText(chips, "ماه")).performCloseIconClick();
        assertEquals(List.of("جنگل"), history());
        search.setQuery("ماه", false);
        assertEquals(List.of("جنگل", "ماه"), history());
        // Clearing the field stores no blank entry.
        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        // The clear button empties the field. The history check that follows shows the empty text
        // was not stored.
        assertEquals("", search.getQuery().toString());
        assertEquals(List.of("جنگل", "ماه"), history());
    }

    @Test
    public void job13_aHistoryEntrysNextPageContinuesItsSearch() throws Exception {
        // 26 vases make two pages of results for "گلدان": 24, then 2.
        Runnable unseed = seedProducts(1701, "گلدان", 26);
        try {
            Activity a = launchSignedIn();
            SearchView search = openSearch(a);
            // The results list is looked up two parents above the search field, inside the search
            // screen's own layout.
            RecyclerView results = find((View) search.getParent().getParent(), RecyclerView.class);
            search.setQuery("گلدان", false);
            await(() -> results.getAdapter().getItemCount() == 24);
            // A different search replaces the results. Tapping the history entry must therefore
            // run its search again and refill the first page.
            search.setQuery("جنگل", false);
            await(() -> shown(a).contains("دوستان جنگل"));
            tap(a.findViewById(R.id.history_recycler_view), "گلدان");
            await(() -> results.getAdapter().getItemCount() == 24);
            // Reaching the end must load page 2 of the same query: 24 + 2 = 26 items.
            results.scrollBy(0, 100000);
            await(() -> results.getAdapter().getItemCount() == 26);
            assertEquals(26, results.getAdapter().getItemCount());
        } finally {
            // Runs even when an assertion fails, so later tests see the seed as it was.
            unseed.run();
        }
    }

    /** Opens the search screen from the cartoon category and returns its search field. */
    private static SearchView openSearch(Activity a) throws Exception {
        openCategory(a, "کارتون");
        a.findViewById(R.id.menu_search).performClick();
        settle(500);
        return a.findViewById(R.id.search_view);
    }

    /** The texts of the stored search history. */
    private static List<String> history() {
        // Returns the history texts in the order the repository gives them.
        return AppContainer.getSearchRepository().getAllSearches().stream().map(e -> e.getSearchText()).collect(Collectors.toList());
    }

    @Test
    public void job14_newsExpandsAndItsAttachmentDownloadsAndOpens() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "اخبار");
        await(() -> shown(a).contains("خبر جشنواره"));
        tap(a.getWindow().getDecorView(), "خبر جشنواره");
        await(() -> shown(a).contains("جشنواره نقاشی بهار از فردا آغاز می‌شود."));
        // paid_image opens the attachments dialog of the expanded news item.
        a.findViewById(R.id.paid_image).performClick();
        settle(500);
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("NewsAttachmentsDialogFr");
        View row = f.getDialog().getWindow().getDecorView();
        // The dialog's decor view is taken as the single attachment row, and its first text is the
        // attachment's title.
        assertTrue(text(row).equals("شرایط جشنواره"));
        row.findViewById(R.id.img_download).performClick();
        // The download click stores a record whose url names the attachment file under the
        // server's media path.
        await(() -> !AppDatabase.Companion.getInstance().getDownloadDao().getAll().isEmpty());
        assertEquals(server.url() + "media/file/5009_1.pdf", AppDatabase.Companion.getInstance().getDownloadDao().getAll().get(0).getUrl());
        // The host runs the download service the app started: the file arrives, and its icon opens it.
        Intent started;
        // Services started before DownloadService are passed over. The loop expects the download
        // service to be among those started.
        do started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!started.getComponent().getClassName().equals(DownloadService.class.getName()));
        // Robolectric runs no started service by itself, so the test builds one with the app's own
        // intent and delivers a single start command.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        await(() -> row.findViewById(R.id.img_file_type).isShown());
        View icon = row.findViewById(R.id.img_file_type);
        assertTrue(icon.isShown());
        icon.performClick();
        // Opening the downloaded file starts a viewer intent of type application/pdf.
        assertEquals("application/pdf", shadowOf(a).getNextStartedActivity().getType());
    }

    @Test
    public void job15_galleryShowsTheProductsImages() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "گالری");
        RecyclerView grid = find(a.findViewById(R.id.main_container), RecyclerView.class);
        await(() -> grid.getChildCount() > 0);
        // Taps the first grid item's first clickable view to open that product's images.
        touch(grid.getChildAt(0));
        RecyclerView images = a.findViewById(R.id.gallery_recycler_view);
        await(() -> images.getChildCount() == 3);
        // The user allows storage; the first image is saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        images.getChildAt(0).findViewById(R.id.photo_download).performClick();
        await(() -> "تصویر ذخیره شد".equals(ShadowToast.getTextOfLatestToast()));
        // The saved name joins the product title with image index 0 and a .jpeg extension, inside
        // BamiGallery under the public Pictures directory.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BamiGallery/عکس‌های طبیعت0.jpeg").length() > 0);
        touch(images.getChildAt(0));
        // Tapping an image opens a pager over all three of the product's images.
        assertEquals(3, find(a.findViewById(R.id.main_container), ViewPager.class).getAdapter().getCount());
    }

    @Test
    public void job15_galleryShowsItsNextPage() throws Exception {
        // With 25 more pictures the gallery has a second page.
        Runnable unseed = seedProducts(8451, "عکس", 25);
        try {
            Activity a = launchSignedIn();
            openCategory(a, "گالری");
            RecyclerView grid = find(a.findViewById(R.id.main_container), RecyclerView.class);
            // The first page holds 24 pictures, and scrolling to the end then asks for the second.
            await(() -> grid.getAdapter().getItemCount() == 24);
            grid.scrollBy(0, 100000);
            // The adapter count and child count both become 2, so the second page's items replace
            // the first page's items.
            await(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
            assertEquals(2, grid.getChildCount());
        } finally {
            unseed.run();
        }
    }

    /** Adds n free products of the category to the server, named "name 1" to "name n"; the returned task removes them. */
    private static Runnable seedProducts(int category, String name, int n) {
        // The seed array is changed in place, so the server's later answers include the added
        // products.
        JsonArray products = server.seed().getAsJsonArray("products");
        // before marks where the added products start. Removing at that index until the size is
        // back drops exactly what this call added, provided nothing else appended in between.
        int before = products.size();
        // Adding and removing both hold the server's monitor, so they do not interleave with other
        // code that locks the same object.
        synchronized (server) {
            for (int i = 1; i <= n; i++) {
                // Ids run from 90001 to 90000 + n, for example 90001 to 90026 for 26 vases. Each
                // product has price 0 and product type 0, and belongs only to the given category.
                products.add(JsonParser.parseString("{\"id\": " + (90000 + i) + ", \"name\": \"" + name + " " + i
                        + "\", \"product_type\": 0, \"price\": 0, \"categories\": [" + category + "]}"));
            }
        }
        return () -> {
            synchronized (server) {
                while (products.size() > before) products.remove(before);
            }
        };
    }

    @Test
    public void job16_faqQuestionReachesTheServer() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "پرسش و پاسخ");
        await(() -> shown(a).contains("چطور فایل‌ها را دانلود کنم؟"));
        // The questions are asked of the category that was opened.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("listproducts/847")));
        // Taps the first question to open its answer.
        touch(find(a.findViewById(R.id.main_container), RecyclerView.class).getChildAt(0));
        await(() -> shown(a).contains("از بخش کنترل والدین، گزینه تغییر رمز را بزنید."));
        a.findViewById(R.id.add_item).performClick();
        settle(500);
        // The question form is a child fragment of one of the activity's fragments, so it is
        // looked up by tag through the find helper below.
        View form = ((DialogFragment) find(a, "askQuestionDialog")).getView();
        ((TextView) form.findViewById(R.id.question_et)).setText("برنامه برای چه سنی است؟");
        form.findViewById(R.id.send_button).performClick();
        await(() -> asked());
        assertTrue(asked());
    }

    private static boolean asked() {
        // True once the server holds a comment on product 48261 whose text matches the typed
        // question exactly.
        return server.comments().stream().anyMatch(c -> c.get("product").getAsInt() == 48261
                && c.get("comment_text").getAsString().equals("برنامه برای چه سنی است؟"));
    }

    @Test
    public void job17_aboutShowsTheStoredText() throws Exception {
        Activity a = launchSignedIn();
        a.findViewById(R.id.menu_about_us).performClick();
        settle(500);
        WebView web = a.findViewById(R.id.about_web_view);
        // The web view must receive the store operator's about text unchanged through
        // loadDataWithBaseURL.
        assertEquals(server.seed().getAsJsonObject("store_operator").get("about").getAsString(), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** Opens the cartoon category's web page row, which shows the browser. */
    private Activity cartoonPage() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "کارتون");
        RecyclerView rows = a.findViewById(R.id.recycler_fragmentHome);
        await(() -> rows.getAdapter().getItemCount() == 5);
        // Row 4, the last of the first page's five rows, is the web page row, and clicking it
        // opens the browser.
        item(rows, 4).performClick();
        settle(1000);
        return a;
    }

    @Test
    public void job18_browserLoadsTheUrlWithTheToken() throws Exception {
        Activity a = cartoonPage();
        WebView web = find(a.findViewById(R.id.main_container), WebView.class);
        // The browser loads the page URL under the server's media path.
        assertEquals(server.url() + "media/page/cartoon.html", shadowOf(web).getLastLoadedUrl());
        String token = AppContainer.getUserRepository().getSessionToken();
        // The stored session token is a complete Authorization value with the Token scheme, and
        // the page request must carry it unchanged.
        assertTrue(token.startsWith("Token "));
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    /**
     * Searches one level down only: the child fragment managers of the activity's top-level
     * fragments. It returns the first fragment with the tag, or null.
     */
    private static androidx.fragment.app.Fragment find(Activity a, String tag) {
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            androidx.fragment.app.Fragment c = f.getChildFragmentManager().findFragmentByTag(tag);
            if (c != null) return c;
        }
        return null;
    }

    /** Scrolls the list to the item and returns its view. */
    private static View item(RecyclerView list, int i) throws Exception {
        // If scrollToPosition has not yet produced a holder, the loop nudges the list up to 100
        // times by 100 px on both axes. After that, the final call throws if the holder is still
        // missing.
        list.scrollToPosition(i);
        settle(300);
        for (int n = 0; n < 100 && list.findViewHolderForAdapterPosition(i) == null; n++) {
            list.scrollBy(100, 100);
            settle(100);
        }
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the category of the home list that shows the title. */
    private static void openCategory(Activity a, String title) throws Exception {
        // Items are visited by position, and each is scrolled into view before its text is read.
        RecyclerView list = find(a.findViewById(R.id.main_container), RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = item(list, i);
            if (text(v).equals(title)) {
                v.performClick();
                settle(500);
                return;
            }
        }
        // No item showed the title, so the test fails with the title as its message.
        fail(title);
    }

    /**
     * Searches depth first: a TextView gives its own text, and a group gives the first non-empty
     * text among its children. An empty text view counts as nothing, so the search moves on.
     */
    private static String text(View v) {
        return v instanceof TextView ? ((TextView) v).getText().toString() : v instanceof ViewGroup ? text((ViewGroup) v) : "";
    }

    private static String text(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            String t = text(g.getChildAt(i));
            if (!t.isEmpty()) return t;
        }
        return "";
    }

    /** Taps the first view of the item that answers a tap. */
    private static boolean touch(View v) {
        // Only a shown view with a click listener is tapped. Otherwise the children are tried in
        // order, the first that takes the tap ends the search, and false means none did.
        if (v.hasOnClickListeners() && v.isShown()) {
            v.performClick();
            settle(500);
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (touch(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void job18_browserAnswersACancelledFilePickOnce() throws Exception {
        Activity a = cartoonPage();
        androidx.fragment.app.Fragment browser = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("BrowserFragment");
        // A picker result for a chooser the page no longer waits for (as after the screen was recreated) is cancelled.
        browser.onActivityResult(468, Activity.RESULT_CANCELED, null);
        // The page asks for a file, the user cancels the picker, then taps the page's file field again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebView web = find(a.findViewById(R.id.main_container), WebView.class);
        List<Uri[]> answers = new ArrayList<>();
        // Every answer given to the first chooser's callback is collected. A true return means the
        // app took over the chooser.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null));
        // The intent the app started for a result is the one answered as cancelled.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // The second chooser has its own callback, so answers holds only what the first chooser
        // was given.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> {}, null);
        // The web engine takes one answer per chooser; a second one throws.
        assertEquals(1, answers.size());
        // A cancelled pick is answered with null, not with an empty array.
        assertEquals(null, answers.get(0));
    }
}
