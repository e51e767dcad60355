/*
 * Checks that launching the app lands on MainActivity, with a visible MobileNumberFragment and a
 * screen listing the mobile-number field and the send button with its label.
 */
package ir.ralvirel.bami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import ir.ralvirel.bami.login.MobileNumberFragment;
import ir.ralvirel.bami.presentation.main.MainActivity;

/** Job 1: the launcher starts the app through the splash to the first sign-in screen. */
public class StartTest extends AppTest {
    @Test
    public void freshStartAsksForTheMobileNumber() throws Exception {
        Activity activity = launchApp();
        assertEquals(MainActivity.class, activity.getClass());
        // Passes if any visible MobileNumberFragment is among the support manager's fragments; the
        // cast needs MainActivity to be a FragmentActivity.
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MobileNumberFragment && f.isVisible()));
        // The joined screen text is also the failure message, so a miss prints everything shown.
        String shown = String.join("\n", screen(activity.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("mobile_step1_et") && shown.contains("send_mobile_number_button ارسال"));
    }
}
