package ir.ralvirel.bami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import ir.ralvirel.bami.billing.remote.aidl.iab.IInAppBillingService;
import ir.ralvirel.bami.sdk.login.IHopeKidsLoginService;

/** Jobs 50-52: the services other apps bind (billing, game services, login SDK), against the server stand-in. */
public class ServicesTest extends AppTest {
    /**
     * GAME is the calling package passed to each service call; MOBILE is the account whose server
     * record the game test reads.
     */
    private static final String GAME = "com.example.kidsgame", MOBILE = "09120000001";

    /** The host's part: another app binds the service the manifest declares for the action. */
    private static IBinder bind(String action) throws Exception {
        // Setting the package restricts resolution to services declared in this app.
        Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0).serviceInfo.name;
        // The resolved class is built and created before onBind, so the binder comes from a
        // service that has completed onCreate.
        return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get().onBind(intent);
    }

    private static IInAppBillingService billing() throws Exception {
        // Game calls use this same interface as billing.
        return IInAppBillingService.Stub.asInterface(bind("ir.ralvirel.bami.billing.InAppBillingService.BIND"));
    }

    private static ArrayList<String> purchases(IInAppBillingService billing) throws Exception {
        // Version 3 with a null continuation token asks for the first batch of owned in-app items.
        return billing.getPurchases(3, GAME, "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
    }

    @Test
    public void billingSellsOnlyWhatIsPaidFor() throws Exception {
        launchSignedIn();
        IInAppBillingService billing = billing();
        // 0 is the success response code, here meaning in-app billing is supported.
        assertEquals(0, billing.isBillingSupported(3, GAME, "inapp"));
        Bundle skus = new Bundle();
        skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Collections.singletonList("coins_100")));
        assertTrue(billing.getSkuDetails(3, GAME, "inapp", skus).getStringArrayList("DETAILS_LIST").get(0).contains("\"price\":5000"));
        PendingIntent buy = billing.getBuyIntent(3, GAME, "coins_100", "inapp", "p1").getParcelable("BUY_INTENT");
        // The purchase screen is the activity saved in the buy PendingIntent, launched directly.
        Activity a = launch(shadowOf(buy).getSavedIntent());
        TextView title = a.findViewById(R.id.billing_item_title);
        await(() -> title.length() > 0);
        assertEquals("۱۰۰ سکه", title.getText().toString());

        // Without payment the click shows the insufficient-credit toast, leaves the screen open
        // and records no purchase.
        a.findViewById(R.id.btn_purchase_intent).performClick();
        assertEquals("اعتبار شما کافی نیست", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(purchases(billing).isEmpty());

        server.setPaid(true);
        try {
            // The finally block clears the paid flag even if the click throws, so other tests
            // still run unpaid.
            a.findViewById(R.id.btn_purchase_intent).performClick();
        } finally {
            server.setPaid(false);
        }
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(0, result.getIntExtra("RESPONSE_CODE", -1));
        assertEquals(Collections.singletonList("coins_100"), purchases(billing));
        // The token needed to consume the item is read from the purchase data JSON in the result
        // intent.
        String token = new JSONObject(result.getStringExtra("INAPP_PURCHASE_DATA")).getString("purchaseToken");
        assertEquals(0, billing.consumePurchase(3, GAME, token));
        assertTrue(purchases(billing).isEmpty());
    }

    @Test
    public void gameScoresAndAchievementsReachTheServer() throws Exception {
        launchSignedIn();
        IInAppBillingService games = billing();
        games.submitScore(GAME, "level1", 120);
        // Scores are stored under the game's package and the leaderboard id, joined by a slash.
        assertEquals(120, server.user(MOBILE).scores.get(GAME + "/level1").intValue());
        games.unlockAchievement(GAME, "first_win");
        games.incrementAchievement(GAME, "collector", 2);
        String achievements = games.getUserAchievements(GAME);
        // An achievement with a single step is unlocked at once; collector, raised by 2 of its 5
        // steps, stays locked.
        assertTrue(achievements, achievements.contains("\"id\":\"first_win\",\"name\":\"اولین برد\",\"description\":\"یک مرحله را ببر\",\"total_steps\":1,\"current_steps\":1,\"unlocked\":true"));
        assertTrue(achievements, achievements.contains("\"total_steps\":5,\"current_steps\":2,\"unlocked\":false"));
    }

    @Test
    public void loginSdkSignsTheCallingAppIn() throws Exception {
        // The app is launched without signing in, so sign-in must go through the SDK's own
        // screens.
        launchApp();
        IHopeKidsLoginService login = IHopeKidsLoginService.Stub.asInterface(bind("ir.ralvirel.bami.sdk.login.HopeKidsLoginService.BIND"));
        Activity a = launch(shadowOf((PendingIntent) login.getLoginInfo().getParcelable("LOGIN_INTENT")).getSavedIntent());
        ((EditText) a.findViewById(R.id.edtPhoneNumber)).setText(MOBILE);
        a.findViewById(R.id.btnLoginStepOne).performClick();
        await(() -> a.findViewById(R.id.containerLoginStepTwo).isShown());
        EditText code = a.findViewById(R.id.edtVerificationCode);
        // A wrong code sets a result with login step 2 and code -1004 but keeps the screen open
        // for another try.
        code.setText("00000");
        a.findViewById(R.id.btnLoginStepTwo).performClick();
        await(() -> shadowOf(a).getResultIntent().getIntExtra("LOGIN_STEP", 0) == 2);
        assertEquals(-1004, shadowOf(a).getResultIntent().getIntExtra("RESPONSE_CODE", 0));
        assertFalse(a.isFinishing());
        // The code the server issued for the number lets the screen finish with code 1000.
        code.setText(server.codeFor(MOBILE));
        a.findViewById(R.id.btnLoginStepTwo).performClick();
        await(a::isFinishing);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(1000, result.getIntExtra("RESPONSE_CODE", 0));
        int id = server.user(MOBILE).id;
        assertEquals(id, result.getBundleExtra("RESPONSE_DATA").getInt("USER_ID"));
        // The same user id is returned in the result bundle and by getUser on the bound service.
        assertEquals(id, login.getUser().getInt("USER_ID"));
    }
}
