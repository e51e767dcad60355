package ir.ralvirel.bami.util.view;

import android.content.Context;

import ir.ralvirel.bami.prefs.PreferenceManager2;

/*
 Extension function that gives a [Context] access to the app preferences.
*/
public final class AppPrefsKt {
    /**
     * The receiver is the Context; every call goes through PreferenceManager2.factory with it.
     */
    public static final PreferenceManager2 getAppPrefs(Context $this$getAppPrefs) {
        return PreferenceManager2.factory.getValue($this$getAppPrefs);
    }
}
