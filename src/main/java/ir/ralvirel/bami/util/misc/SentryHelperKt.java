package ir.ralvirel.bami.util.misc;

import android.content.Context;
import android.util.Log;

import io.sentry.android.core.SentryAndroid;
import io.sentry.core.Sentry;
import io.sentry.core.protocol.User;

import java.util.HashMap;

/**
 Helper object for Sentry initialization and configuration.
*/
public final class SentryHelperKt {
    /** Initializes Sentry with custom configuration. */
    public static final void initSentry(Context context) {
        SentryAndroid.init(context, SentryConfigurator.instance);
    }

    /**
     Sets the user information for Sentry reporting.
    */
    public static final void setUserInSentry2(int userId, String mobile, String token) {
        // The token is masked in the log, but the mobile number is logged as given.
        Log.d("Sentry", "setUserInSentry() called with: userId = " + userId + ", mobile = " + mobile + ", token = " + (token != null ? "***" : null));
        User user = new User();
        user.setId(String.valueOf(userId));
        user.setUsername(mobile);
        HashMap<String, String> tempMap = new HashMap<>();
        // Only a masked marker of the token is attached to the Sentry user; the token itself is not sent.
        if (token != null) {
            tempMap.put("token", "***");
        }
        // Always sets a new map, so a null token clears any token set by an earlier call.
        user.setOthers(tempMap);
        Sentry.setUser(user);
    }
}
