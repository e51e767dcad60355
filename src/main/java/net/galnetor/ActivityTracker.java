/*
 * Receives Android activity lifecycle callbacks and logs each one at DEBUG level with the
 * activity's simple class name. Start, resume, pause, stop and destroy are also forwarded to the
 * matching static method on ActivityHolder. On creation it instead sends a screen event named by
 * the fully qualified class name through the Galnetor singleton. The constructor keeps none of its
 * arguments, so an instance holds no state of its own.
 */
package net.galnetor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public ActivityTracker(PrefsStore prefsStore, SessionManager sessionManager, String channel) {}
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, activity.getClass().getSimpleName() +
                " Created");
        // Any exception from the singleton or the event send is swallowed, so a failure here never
        // escapes into the host activity's onCreate.
        try {
            // getName gives the package-qualified name, while the log line above uses only the
            // simple name.
            Galnetor.getInstance().sendScreenEvent(activity.getClass().getName());
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, activity.getClass().getSimpleName() +
                " Destroyed");
        ActivityHolder.activityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, activity.getClass().getSimpleName() +
                " Paused");
        ActivityHolder.activityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, activity.getClass().getSimpleName() +
                " Resumed");
        ActivityHolder.activityResumed(activity);
    }

    /**
     * Only logged; saved state is not passed to ActivityHolder.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, activity.getClass().getSimpleName() +
                " SaveInstanceState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, activity.getClass().getSimpleName() +
                " Started");
        ActivityHolder.activityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, activity.getClass().getSimpleName() +
                " Stopped");
        ActivityHolder.activityStopped(activity);
    }
}
