package ir.ralvirel.bami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.LoginBaseBinding;
import ir.ralvirel.bami.data.local.database.e.UserEntity;
import ir.ralvirel.bami.login.password.KanoonLoginDialog;
import ir.ralvirel.bami.presentation.profile.edit.AvatarFragment;

/** Jobs 4 and 28–32, each reached from home: the user panel, profile, avatar, invite code, accounts, Kanoon. */
public class ProfileTest extends AppTest {
    private static final String MOBILE = "09120000001";

    /** Job 30: the panel's tabs list the watched history, own uploads and bookmarks the server holds; chosen again, just what it holds now. */
    @Test
    public void panelShowsHistoryUploadsAndBookmarks() throws Exception {
        Activity a = launchSignedIn();
        call("POST", "update_bookmark_product/1003", null);
        call("GET", "logger/avfile_audit/1/5001", null);
        call("POST", "ugc/v2/891", "نقاشی من");
        TabLayout tabs = openPanel(a);
        String[] expected = {"دوستان جنگل", "نقاشی من", "شنگول و منگول"};
        int watched = 0;
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i + 1).select();
            String name = expected[i];
            await(() -> shown(a).contains(name));
            assertTrue(shown(a), shown(a).contains(name));
            if (i == 0) watched = find(a.findViewById(R.id.tab_container), RecyclerView.class).getAdapter().getItemCount();
        }
        call("DELETE", "update_bookmark_product/1003", null);
        assertEquals(watched, choose(tabs, 1).getAdapter().getItemCount());
        assertEquals(0, choose(tabs, 3).getAdapter().getItemCount());
    }

    /** Chooses the panel's tab and waits for the server's answer; returns the tab's list. */
    private static RecyclerView choose(TabLayout tabs, int tab) throws InterruptedException {
        tabs.getTabAt(tab).select();
        View page = tabs.getRootView().findViewById(R.id.tab_container);
        settle(100);
        await(() -> find(page, ProgressBar.class) == null);
        return find(page, RecyclerView.class);
    }

    /** Job 28: the profile tab shows the server's nickname, avatar and birth date; a nickname and a gender chosen there reach the server's profile. */
    @Test
    public void editedProfileReachesServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonObject p = server.user(MOBILE).profile;
        p.addProperty("avatar", "${base}media/img/avatar3.png");
        Activity a = launchSignedIn();
        View profile = openPanel(a).getRootView().findViewById(R.id.tab_container);
        TextView nickname = profile.findViewById(R.id.title_text);
        await(() -> nickname.getText().toString().equals("سارا"));
        assertEquals("سارا", nickname.getText().toString());
        assertNotNull(((ImageView) profile.findViewById(R.id.icon)).getDrawable());
        p.remove("avatar");
        assertTrue(shown(a), shown(a).contains("۱۳۹۶/۴/۱۰"));
        nickname.performClick();
        settle(500);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.nickname_edit_text)).setText("نیلو");
        ShadowDialog.getLatestDialog().findViewById(R.id.save_nickname).performClick();
        profile.findViewById(R.id.gender).performClick();
        settle(500);
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button)).setSelection(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.country_spinner).performClick();
        // Both requests are in flight at once; the server may take the gender first.
        await(() -> p.has("gender") && p.get("gender").getAsString().equals("Female") && p.get("nickname").getAsString().equals("نیلو"));
        assertEquals("Female", p.get("gender").getAsString());
        assertEquals("نیلو", p.get("nickname").getAsString());
        assertEquals("نیلو", ((TextView) profile.findViewById(R.id.title_text)).getText().toString());
    }

    /** Job 29: a preset avatar picked from the profile tab becomes the server's avatar and the app's stored one. */
    @Test
    public void chosenAvatarReachesServer() throws Exception {
        Activity a = launchSignedIn();
        openPanel(a).getRootView().findViewById(R.id.tab_container).findViewById(R.id.icon).performClick();
        settle(500);
        AvatarFragment avatars = (AvatarFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("EditPhotoFragment");
        await(() -> avatars.getBinding().recyclerView.getChildCount() > 1);
        avatars.getBinding().recyclerView.getChildAt(1).performClick();
        await(() -> AppContainer.getUserRepository().getUser().getProfileImageUri() != null);
        String url = server.user(MOBILE).profile.get("avatar").getAsString();
        assertTrue(url, url.endsWith("avatar2.png"));
        assertEquals(url.replace("${base}", server.url()), AppContainer.getUserRepository().getUser().getProfileImageUri());
    }

    /** Job 4: the panel's invite tab shows this user's code from the server. */
    @Test
    public void inviteTabShowsOwnCode() throws Exception {
        Activity a = launchSignedIn();
        openPanel(a).getTabAt(4).select();
        String code = String.valueOf(server.user(MOBILE).inviteCode);
        await(() -> shown(a).contains("title " + code));
        assertTrue(shown(a), shown(a).contains("title " + code));
    }

    /** Job 31: after the national id, an account number added shows in the list; an empty one is refused. */
    @Test
    public void addedAccountIsListed() throws Exception {
        Activity a = launchSignedIn();
        // A user stored without a national id (the sign-up form now asks for one).
        UserEntity user = AppContainer.getUserRepository().getUser();
        user.setNationalId("");
        AppContainer.getUserRepository().saveUser(user);
        a.findViewById(R.id.menu_account).performClick();
        settle(500);
        a.findViewById(R.id.title).performClick();
        settle(500);
        press(a, "0084575948");
        a.findViewById(R.id.send_national_id_btn).performClick();
        await(() -> a.findViewById(R.id.recycler_view) != null);
        a.findViewById(R.id.title).performClick();
        settle(500);
        a.findViewById(R.id.code_resend).performClick();
        assertEquals("شماره حساب خالی است!!", ShadowToast.getTextOfLatestToast());
        press(a, "1234567890123");
        a.findViewById(R.id.code_resend).performClick();
        await(() -> shown(a).contains("1234567890123"));
        assertTrue(shown(a), shown(a).contains("1234567890123"));
        assertEquals("0084575948", server.user(MOBILE).profile.get("national_id_number").getAsString());
    }

    /** Job 32: the right Kanoon username and password link the account; a wrong pair shows the error. */
    @Test
    public void kanoonSignInLinksAccount() throws Exception {
        Activity a = launchSignedIn();
        a.findViewById(R.id.menu_kanoon).performClick();
        settle(500);
        LoginBaseBinding form = ((KanoonLoginDialog) ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("KanoonDialogFragment")).getBinding();
        form.edtUsername.setText("javaneh1");
        form.edtPassword.setText("0000");
        form.submitButton.performClick();
        String refused = "نام کاربری و رمزعبور اشتباه است";
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        form.edtPassword.setText("1234");
        form.submitButton.performClick();
        String linked = a.getString(R.string.connect_to_kanoon_successfully);
        await(() -> linked.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.user(MOBILE).javaneh);
        assertEquals(linked, ShadowToast.getTextOfLatestToast());
    }

    private static TabLayout openPanel(Activity a) throws Exception {
        a.findViewById(R.id.menu_profile).performClick();
        settle(1000);
        return a.findViewById(R.id.tablayout_profile);
    }

    /** The user's own requests from another device, with the app's token; a named upload if given. */
    private static void call(String method, String path, String upload) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", AppContainer.getUserRepository().getSessionToken());
        if (upload != null) {
            String b = "--xx\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\n" + upload
                    + "\r\n--xx\r\nContent-Disposition: form-data; name=\"generic_file\"; filename=\"a.png\"\r\n\r\npng\r\n--xx--\r\n";
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
            c.setDoOutput(true);
            c.getOutputStream().write(b.getBytes("UTF-8"));
        }
        c.getInputStream().close();
    }
}
