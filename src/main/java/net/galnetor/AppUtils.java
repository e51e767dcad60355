package net.galnetor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class AppUtils {

    static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Seconds since the epoch as an ISO 8601 UTC date.
     */
    static String formatDate(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000L));
    }

    static String currentTime() {
        return formatDate(System.currentTimeMillis() / 1000L);
    }

    static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    static String getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    static String getDeviceUid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The Google services framework id in hex, or null where that framework is absent.
     */
    static String getGsfId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.google.android.gsf.gservices"), null, null, new String[]{"android_id"}, null)) {
            if (cursor != null && cursor.moveToFirst())
                return Long.toHexString(Long.parseLong(cursor.getString(1)));
        } catch (Exception ignored) {
        }
        return null;
    }

    static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    static String getModel() {
        return Build.MODEL;
    }

    static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    /**
     * A meta-data value of the app's manifest, as text.
     */
    static String getMetaValue(Context context, String name, String defaultValue) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(name);
            if (value != null) return value.toString();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return defaultValue;
    }

    /**
     * The app's string resource of that name, or the fallback when the app has none.
     */
    static String getResourceString(Context context, String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? fallback : context.getString(id);
    }

    /**
     * Android's JSON writer escapes every "/" as "\/"; they are sent plain.
     */
    static String prepareJson(String json) {
        return json.replace("\\/", "/");
    }

    /**
     * With the system property bami.server set (e.g. http://127.0.0.1:8080/), it replaces the
     * scheme and host of every SDK URL.
     */
    static String serverUrl(String url) {
        String server = System.getProperty("bami.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }

    static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Always posts, also from the main thread, so the caller's own work finishes first.
     */
    static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
