/*
 * Reports whether the app currently holds WRITE_EXTERNAL_STORAGE, giving true only for
 * PERMISSION_GRANTED; the private constructor leaves the class usable only through its static
 * method.
 */
package ir.ralvirel.bami.util.misc.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether the app may write to shared storage.
 */
public final class LocationPermissionHelper {

    private LocationPermissionHelper() {
    }

    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
