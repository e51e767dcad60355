/*
 * Push provider backed by Firebase Cloud Messaging. fetchToken asks the Firebase instance id for a
 * token for the given sender with scope "FCM". setReceiverEnabled turns the Firebase messaging
 * service component on only when the app metadata has gcm_defaultSenderId, and turns it off
 * otherwise.
 */
package net.galnetor;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.FirebaseMessagingService;

class FcmProvider extends PushProvider {
	static void setReceiverEnabled(Context context) {
		int enableState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

		String gcmSenderId = AppUtils.getMetaValue(context, "gcm_defaultSenderId", null);
		if (gcmSenderId == null) enableState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

		PackageManager pm = context.getPackageManager();
		// If the Firebase messaging classes are absent or the component is unknown to the package
		// manager, the error is swallowed and the current setting stays; DONT_KILL_APP keeps the
		// process running after the change.
		try {
			pm.setComponentEnabledSetting(
					new ComponentName(context, FirebaseMessagingService.class),
					enableState, PackageManager.DONT_KILL_APP
			);
		} catch (NoClassDefFoundError | IllegalArgumentException ignored) {
		}
	}


	@Override
	String fetchToken(String sender) throws Throwable {
		return FirebaseHelper.getInstanceId().getToken(sender, "FCM");
	}


	@Override
	String getProviderName() {
		return "FCM";
	}
}
