/*
 * Device model and Android API level, read once from Build.
 */
package ir.ralvirel.bami.util;

import android.os.Build;

public class DeviceInfo {

    public static final String model = Build.MODEL;
    public static final String androidVersion = "Android " + Build.VERSION.SDK_INT;

}
