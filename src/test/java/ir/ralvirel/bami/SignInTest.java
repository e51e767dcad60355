package ir.ralvirel.bami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.BaseDetailBinding;
import ir.ralvirel.bami.home2.HomeFragment;
import ir.ralvirel.bami.login.InvitationCodeFragment;
import ir.ralvirel.bami.login.MobileNumberFragment;
import ir.ralvirel.bami.login.PersonalInfoFragment;
import ir.ralvirel.bami.login.VerificationFragment;
import ir.ralvirel.bami.presentation.base.city.CitySelectionFragment;
import ir.ralvirel.bami.presentation.profile.edit.LogoutDialogFragment;
import ir.ralvirel.bami.util.DatePickerFragment;
import ir.ralvirel.bami.util.view.AppPrefsKt;

import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Jobs 2, 3 and 5 to 8: sign in, sign up (invitation code, personal info, age limit), log out, exit. */
public class SignInTest extends AppTest {
    @Test
    public void job2_signInWithTheCodeTheServerIssued() throws Exception {
        FragmentActivity a = (FragmentActivity) launchSignedIn();
        assertTrue(shown(a, HomeFragment.class) != null);
        // A non-empty session token shows that the sign-in was stored, beyond the home screen
        // being shown.
        assertFalse(AppContainer.getUserRepository().getSessionToken().isEmpty());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        FragmentActivity a = enterMobile("09120000001");
        // A wrong code leaves the verification step shown and no session token stored.
        press(a, "00000");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("کد تایید اشتباه است", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, VerificationFragment.class) != null);
        assertTrue(AppContainer.getUserRepository().getSessionToken().isEmpty());
    }

    @Test
    public void job3_invitationCodeAtFirstSignIn() throws Exception {
        FragmentActivity a = signUp("09121110003");
        InvitationCodeFragment invite = shown(a, InvitationCodeFragment.class);
        // A code too long for a number is refused with a message, before any request.
        invite.getBinding().invitationCodeEt.setText("9999999999");
        invite.getBinding().messageText.performClick();
        settle(500);
        assertEquals(a.getString(R.string.invitation_code_is_empty), ShadowToast.getTextOfLatestToast());
        // The server rejects code 7, and the test waits for the failure toast.
        invite.getBinding().invitationCodeEt.setText("7");
        invite.getBinding().messageText.performClick();
        await(() -> a.getString(R.string.invitation_code_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(a.getString(R.string.invitation_code_failed), ShadowToast.getTextOfLatestToast());
        // An accepted code moves on to personal info, and the new user's record stores the
        // inviter's server id.
        invite.getBinding().invitationCodeEt.setText("24680");
        invite.getBinding().messageText.performClick();
        await(() -> shown(a, PersonalInfoFragment.class) != null);
        assertEquals(a.getString(R.string.invitation_code_succeeded), ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(server.user("09120000001").id), server.user("09121110003").invitedBy);
    }

    @Test
    public void job5_personalInfoAtSignUp() throws Exception {
        FragmentActivity a = signUp("09121110005");
        // Clicking the buttons container leaves the invitation step without entering a code.
        shown(a, InvitationCodeFragment.class).getBinding().buttonsContainer.performClick();
        await(() -> shown(a, PersonalInfoFragment.class) != null);
        BaseDetailBinding form = shown(a, PersonalInfoFragment.class).getBinding();
        form.nameEt.setText("علی");
        form.ageEt.performClick();
        settle(500);
        DatePickerFragment picker = shown(a, DatePickerFragment.class);
        // The year picker is set to 95; the expected profile then reads 1395-01-01.
        picker.getBinding().yearPicker.setValue(95);
        picker.getBinding().negativeButton.performClick();
        // One tap of the toggle gives the Female gender the assertion expects.
        form.toggleButton.performClick();
        form.cityEt.performClick();
        // Waits until the city picker is shown and its province list filled before selecting.
        await(() -> city(a) != null && city(a).getBinding().provinceSpinner.getCount() > 0);
        city(a).getBinding().provinceSpinner.setSelection(1);
        // Each selection is followed by a pause so the dependent list can load; the expected city
        // id is 302.
        settle(500);
        city(a).getBinding().citySpinner.setSelection(1);
        settle(500);
        // Cancel closes the picker, and the wait holds until it is removed from the form.
        city(a).getBinding().cancelButton.performClick();
        await(() -> city(a) == null);
        // The national id ending in 8 is refused with a toast; the one ending in 9 is accepted.
        form.nationalEt.setText("0012345678");
        form.submitButton.performClick();
        assertEquals("کد ملی معتبر نیست", ShadowToast.getTextOfLatestToast());
        form.nationalEt.setText("0012345679");
        form.submitButton.performClick();
        await(() -> a.findViewById(R.id.action_button) != null);
        JsonObject p = server.user("09121110005").profile;
        // Joining the five stored fields into one string shows every value at once when any of
        // them differs.
        assertEquals("علی 1395-01-01 Female 0012345679 302", Stream.of("nickname", "date_of_birth", "gender", "national_id_number", "city_id")
                .map(k -> p.get(k).getAsString()).collect(Collectors.joining(" ")));
    }

    @Test
    public void job6_ageLimitAndParentControlSwitch() throws Exception {
        // Clearing this user's PIN leads to the multiplication gate at the end of the test.
        server.user("09120000001").pin = "";
        FragmentActivity a = enterMobile("09120000001");
        press(a, server.codeFor("09120000001"));
        await(() -> shown(a, PersonalInfoFragment.class) != null && shown(a, PersonalInfoFragment.class).getBinding().nameEt.length() > 0);
        // The phone label opens the age list, which is ready once it shows four rows.
        a.findViewById(R.id.phoneLabel).performClick();
        await(() -> a.findViewById(R.id.recycler_view) != null && ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildCount() == 4);
        RecyclerView ages = a.findViewById(R.id.recycler_view);
        // Picks row 2 if row 1 is already checked, otherwise row 1, so a new value is always
        // chosen; the stored limit is the row index plus one.
        int pick = ((CompoundButton) ages.getChildAt(1)).isChecked() ? 2 : 1;
        ages.getChildAt(pick).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> AppPrefsKt.getAppPrefs(a).getTimeLimitPreference().get("KEY_AGE_LIMIT", 0).equals(pick + 1));
        assertEquals(pick + 1, server.user("09120000001").ageLimit);
        ((CompoundButton) a.findViewById(R.id.check_box)).setChecked(true);
        a.findViewById(R.id.action_button).performClick();
        await(() -> shown(a, HomeFragment.class) != null);
        assertEquals(true, AppPrefsKt.getAppPrefs(a).getLoginPreference().get("SET_PARENT_CONTROL", false));
        // with parental control on and no PIN, leaving the app asks the multiplication gate first
        a.onBackPressed();
        settle(1000);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("multiply") != null);
    }

    @Test
    public void job7_logOut() throws Exception {
        FragmentActivity a = (FragmentActivity) launchSignedIn();
        // The footer opens the profile page that holds the log-out entry.
        shown(a, HomeFragment.class).getBinding().footerContainer.performClick();
        await(() -> a.findViewById(R.id.logout) != null);
        a.findViewById(R.id.logout).performClick();
        settle(500);
        // The exit text is tapped inside the log-out dialog's own view.
        tap(shown(a, LogoutDialogFragment.class).getBinding().getRoot(), a.getString(R.string.exit));
        await(() -> shown(a, MobileNumberFragment.class) != null);
        assertEquals(a.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertTrue(AppContainer.getUserRepository().getSessionToken().isEmpty());
    }

    @Test
    public void job8_exitAsksFirst() throws Exception {
        FragmentActivity a = (FragmentActivity) launchSignedIn();
        // Back asks first: the activity is not finishing until the dialog's positive button is
        // pressed.
        a.onBackPressed();
        settle(500);
        assertFalse(a.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(500);
        assertTrue(a.isFinishing());
    }

    @Test
    public void swapKeyTwiceStoresTheShownSide() throws Exception {
        FragmentActivity a = (FragmentActivity) launchApp();
        for (int i = 0; i < 2; i++) {
            android.view.View enter = a.findViewById(R.id.enterButton);
            // The key is pressed with raw down and up touch events, not performClick; after two
            // presses the stored keyboard state is false.
            enter.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
            enter.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
            settle(1000);
        }
        assertEquals(false, AppPrefsKt.getAppPrefs(a).getLoginPreference().get("KEYBOARD_STATE", false));
    }

    private static FragmentActivity enterMobile(String mobile) throws Exception {
        FragmentActivity a = (FragmentActivity) launchApp();
        press(a, mobile);
        // After sending, the wait holds for the custom keyboard used to type the code.
        a.findViewById(R.id.send_mobile_number_button).performClick();
        await(() -> a.findViewById(R.id.customkeyboard) != null);
        return a;
    }

    /** A new number: the server issues a code, the user types it and lands on the invitation step. */
    private static FragmentActivity signUp(String mobile) throws Exception {
        FragmentActivity a = enterMobile(mobile);
        press(a, server.codeFor(mobile));
        await(() -> shown(a, InvitationCodeFragment.class) != null);
        return a;
    }

    private static CitySelectionFragment city(FragmentActivity a) {
        PersonalInfoFragment info = shown(a, PersonalInfoFragment.class);
        // The city picker is a child fragment of the personal-info form, and null means it is
        // closed.
        for (Fragment f : info.getChildFragmentManager().getFragments()) if (f instanceof CitySelectionFragment) return (CitySelectionFragment) f;
        return null;
    }

    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        // Returns the first fragment of the given type that is added, or null when there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        return null;
    }
}
