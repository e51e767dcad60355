/*
 * Reads a color attribute from the theme declared for the whole application rather than from the
 * caller's context theme.
 */
package ir.ralvirel.bami.util.musicplayer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;

public class ThemeUtils {

    // Resolves a color attribute from the application's theme, or colorDefault if it is not set.
    public static int getThemeColor(Context context_app, int resourceId, int colorDefault) {
        String thisPackage = context_app.getPackageName();
        int themeColor = 0;
        Context themedContext;
        try {
            // A fresh package context lets the application theme from ApplicationInfo apply
            // whatever theme context_app carries.
            themedContext = context_app.createPackageContext(thisPackage, 0);
            PackageManager manager = context_app.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(thisPackage, 0);
            themedContext.setTheme(info.theme);
            TypedArray arr = themedContext.getTheme().obtainStyledAttributes(new int[]{resourceId});
            themeColor = arr.getColor(0, colorDefault);
            arr.recycle();
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
        return themeColor;
    }
}
