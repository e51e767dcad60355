/*
 * Persists SDK state in the private SharedPreferences file "galnetor": advertising id, source
 * item, app tag, a test value, referrer, two event dates, two event flags and a dialog flag.
 * Getters read straight from prefs and fall back to "" or false. Setters share one Editor and call
 * apply after each put, so the value is visible to reads at once and is written to disk in the
 * background.
 */
package net.galnetor;

import android.content.Context;
import android.content.SharedPreferences;

// Preferences
class PrefsStore {
    private static final String DOMAIN = "galnetor";

    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    int counter = 0;


    PrefsStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(DOMAIN, Context.MODE_PRIVATE);
        // One editor serves every setter for the object's lifetime. This first apply has nothing
        // pending to write.
        editor = prefs.edit();
        editor.apply();
    }


    /**
     * Advertising Id, source item and app tag
     */
    private static final String KEY_AD_ID = "key_ad_id";
    private static final String ITEM = "source_item";
    private static final String APP_TAG = "app_tag";


    private static final String TEMP_TEST = "temp_test";


    /**
     * Referrer
     */
    private static final String REFERRER = "referrer";


    /**
     * Event status flags and dates
     */
    private static final String GOOGLE_SOURCE_EVENT_STATUS = "google_source_event_status";
    private static final String INSTALL_EVENT_STATUS = "install_event_status";
    private static final String GOOGLE_SOURCE_EVENT_DATE = "google_source_event_date";
    private static final String INSTALL_EVENT_DATE = "install_event_date";
    private static final String DONT_SHOW_MISSING_GPS = "dont_show_missing_gps";


    /**
     * Advertising Id
     */
    String getAdId() {
        // Returns "" until setAdIdValue has stored a value.
        return prefs.getString(KEY_AD_ID, "");
    }


    void setAdIdValue(String id) {
        editor.putString(KEY_AD_ID, id);
        editor.apply();
    }


    String getSourceItem() {
        return prefs.getString(ITEM, "");
    }


    /**
     * App Tag
     */
    String getAppTag() {
        return prefs.getString(APP_TAG, "");
    }


    void setAppTag(String tag) {
        // Same effect as put then apply; the calls chain because putString returns the editor.
        editor.putString(APP_TAG, tag).apply();
    }


    /**
     * Source Item
     */
    void setSourceItem(String tag) {
        editor.putString(ITEM, tag);
        editor.apply();
    }


    String getTempTest() {
        return prefs.getString(TEMP_TEST, "");
    }


    void setTempTest(String test) {
        editor.putString(TEMP_TEST, test);
        editor.apply();
    }


    /**
     * Referrer
     */
    String getReferrer() {
        return prefs.getString(REFERRER, "");
    }


    void setReferrer(String referrer) {
        editor.putString(REFERRER, referrer);
        editor.apply();
    }


    /**
     * Google source event date
     */
    String getGoogleSourceEventDate() {
        return prefs.getString(GOOGLE_SOURCE_EVENT_DATE, "");
    }


    void setGoogleSourceEventDate(String referrer) {
        editor.putString(GOOGLE_SOURCE_EVENT_DATE, referrer);
        editor.apply();
    }


    /**
     * Install event date
     */
    String getInstallEventDate() {
        return prefs.getString(INSTALL_EVENT_DATE, "");
    }


    void setInstallEventDate(String referrer) {
        editor.putString(INSTALL_EVENT_DATE, referrer);
        editor.apply();
    }


    /**
     * Event status flags
     */
    private void setGoogleSourceEventStatus(boolean value) {
        editor.putBoolean(GOOGLE_SOURCE_EVENT_STATUS, value);
        editor.apply();
    }


    boolean isGoogleSourceEventStatus() {
        // False until markGoogleSourceEvent has run on this install's preferences.
        return prefs.getBoolean(GOOGLE_SOURCE_EVENT_STATUS, false);
    }


    void markGoogleSourceEvent() {
        setGoogleSourceEventStatus(true);
    }


    /**
     * Like the Google source flag, this is reached only through markInstallEvent with true, so it
     * only ever becomes true here.
     */
    private void setInstallEventStatus(boolean value) {
        editor.putBoolean(INSTALL_EVENT_STATUS, value);
        editor.apply();
    }


    boolean isInstallEventStatus() {
        return prefs.getBoolean(INSTALL_EVENT_STATUS, false);
    }


    void markInstallEvent() {
        setInstallEventStatus(true);
    }


    /**
     * Dialog flags
     */
    boolean isDontShowMissingGps() {
        return prefs.getBoolean(DONT_SHOW_MISSING_GPS, false);
    }


    /**
     * Unlike the event flags, this one can be set back to false.
     */
    void setDontShowMissingGps(boolean value) {
        editor.putBoolean(DONT_SHOW_MISSING_GPS, value);
        editor.apply();
    }
}
