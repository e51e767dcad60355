/*
 * Prompts the user to enable com.google.android.gms when it is installed but disabled.
 * showGmsMissingAlert combines the two package checks with a saved opt-out flag. It then posts a
 * dialog to the main thread for the current activity. Update sends the GoogleApiAvailability
 * resolution intent, Skip saves the opt-out, and Close only dismisses. Both package checks return
 * false when the lookup fails.
 */
package net.galnetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GoogleApiAvailability;

class PlayServicesHelper {

    /**
     * Asks GoogleApiAvailability for the current status and sends the matching resolution intent
     * with request code 9000. If no resolution exists, the pending intent is null and the
     * NullPointerException from send is caught and printed.
     */
    private static void showPlayServicesResolution(Activity inContext) {
        try {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int result = apiAvailability.isGooglePlayServicesAvailable(inContext);
            PendingIntent pendingIntent = apiAvailability.getErrorResolutionPendingIntent(inContext, result, 9000);
            pendingIntent.send();

        } catch (PendingIntent.CanceledException e) {
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    static void showGmsMissingAlert(final Context context) {
        // Both checks fail for a missing package, so this passes only when the package is
        // installed, disabled and labelled something other than "Market".
        if (!isGmsEnabled(context) && hasValidGmsLabel(context)) {
            final PrefsStore prefs = new PrefsStore(context);
            // A previous Skip suppresses the alert on every later call.
            if (prefs.isDontShowMissingGps())
                return;

            // The dialog must be built and shown on the main thread.
            AppUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The activity is read when the runnable runs; if none is current, nothing is
                    // shown and nothing is retried.
                    final Activity activity = ActivityHolder.currentActivity;
                    if (activity != null && Galnetor.getInstance().getConfig().alertMode != Galnetor.AlertMode.None) {
                        // Each text falls back to the English default given here when the resource
                        // is missing.
                        String text = AppUtils.getResourceString(activity, "galnetor_gms_missing_alert_text",
                                "To receive push notifications please press 'Update' to enable 'Google Play services'.");

                        String btnTextUpdate = AppUtils.getResourceString(activity, "galnetor_gms_missing_alert_button_update", "Update");
                        String btnTextSkip = AppUtils.getResourceString(activity, "galnetor_gms_missing_alert_button_skip", "Skip");
                        String btnTextClose = AppUtils.getResourceString(activity, "galnetor_gms_missing_alert_button_close", "Close");

                        AlertDialog dialog = new AlertDialog.Builder(activity)
                                .setMessage(text)
                                .setPositiveButton(btnTextUpdate, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PlayServicesHelper.showPlayServicesResolution(activity);
                                    }
                                })
                                .setNegativeButton(btnTextSkip, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Saving this flag makes later calls return early at the
                                        // opt-out check.
                                        prefs.setDontShowMissingGps(true);
                                    }
                                })
                                .setNeutralButton(btnTextClose, null)
                                .create();
                        dialog.show();
                    }
                }
            });
        }
    }

    static boolean isGmsEnabled(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.google.android.gms", PackageManager.GET_ACTIVITIES);
            // check if disabled in app settings
            return packageInfo.applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached only when the package is not installed.
        return false;
    }

    private static boolean hasValidGmsLabel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getPackageInfo("com.google.android.gms", PackageManager.GET_ACTIVITIES).applicationInfo;
            // A label that is not a String fails the cast, is caught below and yields false.
            String gmsTitle = (String) ai.loadLabel(pm);
            if (gmsTitle != null && !gmsTitle.equals("Market"))
                return true;
        } catch (Throwable ignored) {
        }
        return false;
    }
}
