package ir.ralvirel.bami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import ir.ralvirel.bami.binding.ProductGridBinding;
import ir.ralvirel.bami.binding.QuizQuestionsBinding;
import ir.ralvirel.bami.presentation.quiz.QuizActivity;
import ir.ralvirel.bami.util.PaginationScrollListener;

/** Jobs 26, 45, 46: a quiz and the children's own works, from home. */
public class QuizUgcTest extends AppTest {
    /** The paging flag is static and outlives the previous test, where a page may have left it set; a fresh install starts unset. */
    @Before
    public void noPageLoading() {
        PaginationScrollListener.setLoading(false);
    }

    @Test
    public void job26_quizSendsTheAnswersAndShowsTheResultComputedFromThem() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "آزمون");
        tap(root(a), "آزمون ریاضی");
        // The quiz is started from the intent the home screen fired, through a controller so that
        // the same screen can be recreated later in the test.
        ActivityController<QuizActivity> c = Robolectric.buildActivity(QuizActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        Activity q = c.get();
        // Start only begins the quiz; the wait below holds until the first question's text is on
        // screen.
        q.findViewById(R.id.btn_start).performClick();
        await(() -> findText(root(q), "دو به اضافه") != null);
        // The binding of the included questions layout holds the next and submit buttons and the
        // answer sub-layouts for each question kind.
        QuizQuestionsBinding h = DataBindingUtil.getBinding(q.findViewById(R.id.layout_quiz_questions));
        // Pressing next before choosing anything must show the not-answered error, so the quiz
        // cannot skip an unanswered choice question.
        h.nextButton.performClick();
        assertTrue(shows(root(q), q.getString(R.string.error_not_answer)));
        tap(root(q), "۴");
        h.nextButton.performClick();
        tap(root(q), "سیب");
        h.nextButton.performClick();
        // The short-answer field becomes visible only when the quiz reaches that question, so the
        // text is set after waiting for it.
        await(() -> h.shortAnswer.edtAnswer.isShown());
        h.shortAnswer.edtAnswer.setText("گربه");
        h.nextButton.performClick();
        // The phone question is left empty and the quiz is submitted from there, which is why the
        // result counts two of the three other questions.
        await(() -> h.phone.edtAnswer.isShown());
        h.submitButton.performClick();
        // The pause lets the confirm dialog appear before its button is tapped.
        settle(500);
        tap(dialog(q), q.getString(R.string.confirm));
        // Q1 right, Q2 wrong: grade 1 of 2; two of the three other questions answered.
        assertTrue(shows(dialog(q), q.getString(R.string.your_score) + " 1"));
        assertTrue(shows(dialog(q), "2/3"));
        // Recreated, as on rotation, the screen still shows the result, and its exit closes it.
        Activity r = c.recreate().get();
        View result = dialog(r);
        assertTrue(shows(result, r.getString(R.string.your_score) + " 1"));
        tap(result, r.getString(R.string.exit));
        assertFalse(result.isShown());
    }

    @Test
    public void job45_ugcItemOpenedFromItsCategoryIsLiked() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "آثار بچه‌ها");
        tap(root(a), "نقاشی");
        openFirstWork(a);
        ProductGridBinding item = row(a, 0);
        // A freshly opened work starts with zero likes.
        assertEquals("۰", item.ugcLikeTv.getText().toString());
        item.image.performClick();
        await(() -> item.ugcLikeTv.getText().toString().equals("۱"));
        assertEquals("۱", item.ugcLikeTv.getText().toString());
        // The like reaches the server as a comment, and the last recorded one must name this work
        // with a score of 5.
        JsonObject like = server.comments().get(server.comments().size() - 1);
        assertEquals(1014, like.get("product").getAsInt());
        assertEquals(5, like.get("score").getAsInt());
        // A liked item is not liked again.
        item.image.performClick();
        // The pause leaves time for any second request; the last comment still being the same
        // object shows that none was sent.
        settle(1000);
        assertEquals(like, server.comments().get(server.comments().size() - 1));
    }

    @Test
    public void job45_aWorkOpenedAgainShowsOnlyItsOwnLike() throws Exception {
        JsonArray products = server.seed().getAsJsonArray("products");
        // All the added works are deep copies of the last seeded product that differ only in id.
        JsonObject last = products.get(products.size() - 1).getAsJsonObject(), first = last.deepCopy(), second = last.deepCopy();
        first.addProperty("id", 1091);
        second.addProperty("id", 1092);
        // Two more works come first in the category.
        products.set(products.size() - 1, first);
        products.add(second);
        products.add(last);
        try {
            Activity a = launchSignedIn();
            openCategory(a, "آثار بچه‌ها");
            tap(root(a), "نقاشی");
            openFirstWork(a);
            ProductGridBinding item = row(a, 0);
            item.image.performClick();
            await(() -> item.ugcLikeTv.getText().toString().equals("۱"));
            // Going back and opening the first work again makes the page load its like state anew
            // instead of keeping the row's old state.
            a.onBackPressed();
            openFirstWork(a);
            // Both works are on screen; only the first one was liked.
            await(() -> liked(row(a, 0)));
            // Waiting a further second after the first row shows liked gives the second row time
            // to update, so its unliked state is not checked too early.
            settle(1000);
            assertTrue(liked(row(a, 0)));
            assertFalse(liked(row(a, 1)));
        } finally {
            // Removing both copies restores the seed, with the original back as its last entry.
            products.remove(first);
            products.remove(second);
        }
    }

    @Test
    public void job45_aCategoryPagedToItsEndShowsEachWorkOnce() throws Exception {
        List<JsonObject> added = seedWorks();
        try {
            Activity a = launchSignedIn();
            openCategory(a, "آثار بچه‌ها");
            tap(root(a), "نقاشی");
            RecyclerView grid = list(a.findViewById(R.id.main_container));
            await(() -> grid.getChildCount() > 0);
            // The first call loads the second page; the call below loads the third and returns the
            // final row count.
            pagedToEnd(grid);
            // The first work and the 40 with promotional containers, none twice.
            assertEquals(41, pagedToEnd(grid));
        } finally {
            // Removing exactly the objects seedWorks returned puts the shared seed back for later
            // tests.
            added.forEach(server.seed().getAsJsonArray("products")::remove);
        }
    }

    @Test
    public void job45_worksPagedToTheEndShowEachWorkOnce() throws Exception {
        List<JsonObject> added = seedWorks();
        try {
            Activity a = launchSignedIn();
            openCategory(a, "آثار بچه‌ها");
            tap(root(a), "نقاشی");
            openFirstWork(a);
            pagedToEnd(list(a.findViewById(R.id.main_container)));
            assertEquals(41, pagedToEnd(list(a.findViewById(R.id.main_container))));
        } finally {
            added.forEach(server.seed().getAsJsonArray("products")::remove);
        }
    }

    @Test
    public void job46_uploadedImageAppearsInItsCategory() throws Exception {
        Activity a = launchSignedIn();
        openCategory(a, "آثار بچه‌ها");
        tap(root(a), "کاردستی");
        tap(root(a), a.getString(R.string.send));
        tap(root(a), a.getString(R.string.choose_image));
        // A tiny PNG is written to the cache directory so that the picker result can point at a
        // real file.
        File png = new File(a.getCacheDir(), "work.png");
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // The picker's request is answered with OK and the file's URI, as if the user had chosen
        // that image.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle(500);
        // The count before sending is the index at which the new upload will be recorded.
        int before = server.uploads().size();
        tap(root(a), a.getString(R.string.send));
        await(() -> server.uploads().size() > before);
        assertEquals("[8912]", server.uploads().get(before).get("categories").toString());
        // Two backs leave the send form and the category, so tapping the category again reloads
        // its grid from the server.
        a.onBackPressed();
        a.onBackPressed();
        tap(root(a), "کاردستی");
        RecyclerView grid = list(a.findViewById(R.id.main_container));
        await(() -> grid.getChildCount() > 0);
        // The grid must hold exactly as many rows as the server holds uploads in that category,
        // this one included.
        assertEquals(server.uploads().stream().filter(u -> u.get("categories").toString().equals("[8912]")).count(), grid.getAdapter().getItemCount());
    }

    /** Adds 60 works after the first one in its category, three pages in all, every third without promotional containers. */
    private static List<JsonObject> seedWorks() {
        // Copying the last seeded product gives every new work the same category as the original.
        JsonArray products = server.seed().getAsJsonArray("products");
        JsonObject last = products.get(products.size() - 1).getAsJsonObject();
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            JsonObject p = last.deepCopy();
            // The ids run from 1100 to 1159.
            p.addProperty("id", 1100 + i);
            // i = 0, 3, ..., 57 gives 20 copies without promotional containers, leaving 40 with
            // them.
            if (i % 3 == 0) p.remove("promotionalContainers");
            products.add(p);
            added.add(p);
        }
        // The added objects are returned so that callers can remove exactly these from the seed.
        return added;
    }

    /** Scrolls the list to its end, waits for the next page, and returns the number of rows. */
    private static int pagedToEnd(RecyclerView list) throws Exception {
        int first = list.getAdapter().getItemCount();
        // A scroll far longer than any list reaches its end whatever the row heights, which
        // triggers the next page.
        list.scrollBy(0, 100000);
        // Waits until the adapter has grown past the count taken before the scroll.
        await(() -> list.getAdapter().getItemCount() > first);
        // The extra second lets any repeated page request land too, so duplicate rows would show
        // in the returned count.
        settle(1000);
        return list.getAdapter().getItemCount();
    }

    /** Opens the first work of the shown category and waits for its page. */
    private static void openFirstWork(Activity a) throws Exception {
        await(() -> list(a.findViewById(R.id.main_container)).getChildCount() > 0);
        // The first row's card is clicked; the wait below holds for a text that appears only on
        // the work's page.
        list(a.findViewById(R.id.main_container)).getChildAt(0).findViewById(R.id.card_view).performClick();
        await(() -> findText(root(a), "سارا") != null);
    }

    /** The shown list's row at the index. */
    private static ProductGridBinding row(Activity a, int index) {
        return DataBindingUtil.getBinding(list(a.findViewById(R.id.main_container)).getChildAt(index));
    }

    /** Whether the row's like image shows it liked. */
    private static boolean liked(ProductGridBinding row) {
        // The like state is read from the resource the shown drawable was created from, by way of
        // its Robolectric shadow.
        return shadowOf(row.image.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_on;
    }

    /** Scrolls the home list to the category and taps it. */
    private static void openCategory(Activity a, String title) throws Exception {
        RecyclerView list = list(a.findViewById(R.id.main_container));
        await(() -> list.getAdapter().getItemCount() > 0);
        // Only rows already bound can be searched, so the list is scrolled one position further on
        // each pass until the title is found.
        for (int i = 0; findText(list, title) == null; i++) {
            list.scrollToPosition(i);
            settle(200);
        }
        tap(root(a), title);
    }

    private static RecyclerView list(View v) {
        // The view itself is checked before its children, so a RecyclerView passed in is returned
        // as is; null comes back when the subtree has none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** The shown dialog's window. */
    private static View dialog(Activity a) throws Exception {
        // Waits until a fragment is added, then takes the last one added as the shown dialog, cast
        // to DialogFragment, and returns its window's decor view.
        await(() -> !((FragmentActivity) a).getSupportFragmentManager().getFragments().isEmpty());
        List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        return ((DialogFragment) fs.get(fs.size() - 1)).getDialog().getWindow().getDecorView();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Whether the text shows within a few seconds. */
    private static boolean shows(View root, String text) throws Exception {
        // The check is repeated after the wait, so the result is false when the wait ends without
        // the text appearing.
        await(() -> findText(root, text) != null);
        return findText(root, text) != null;
    }
}
