package net.galnetor;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Knows the activity in front. Callbacks stay registered and run on every resumed activity, and at
 * once when one is in front as they are added.
 */
class ActivityHolder {
    static Activity currentActivity;
    private static final List<ActivityCallback> callbacks = new CopyOnWriteArrayList<>();

    interface ActivityCallback {
        void onActivity(Activity activity);
    }

    static void addCallback(ActivityCallback callback) {
        callbacks.add(callback);
        Activity activity = currentActivity;
        if (activity != null) callback.onActivity(activity);
    }

    static void activityStarted(Activity activity) {
        currentActivity = activity;
    }

    static void activityResumed(Activity activity) {
        currentActivity = activity;
        for (ActivityCallback callback : callbacks) callback.onActivity(activity);
    }

    static void activityPaused(Activity activity) {
        leave(activity);
    }

    static void activityStopped(Activity activity) {
        leave(activity);
    }

    static void activityDestroyed(Activity activity) {
        leave(activity);
    }

    private static void leave(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }
}
