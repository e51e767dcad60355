/*
 * Starts the system package installer for an APK at a given path, returning true when the install
 * screen was launched and false when the file is missing or any step throws. Android N and later
 * get a FileProvider content URI with read permission granted; older versions get a plain file
 * URI.
 */
package ir.ralvirel.bami.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ir.ralvirel.bami.R;

import java.io.File;

public final class ApkInstaller {

    public static final boolean installApk(String path, Context context) {
        try {
            Uri uri = Uri.parse(path);
            String filePath = uri.getPath();
            File apkFile = new File(filePath);

            if (!apkFile.exists()) {
                Toast.makeText(context, R.string.fixing_error, Toast.LENGTH_SHORT).show();
                return false;
            }

            Intent promptInstall;
            promptInstall = new Intent(Intent.ACTION_INSTALL_PACKAGE);

            // If (Android >= N) then use FileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUriNew = FileProvider.getUriForFile(context, "ir.ralvirel.bami.provider", apkFile);
                promptInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                promptInstall.setDataAndType(apkUriNew, "application/vnd.android.package-archive");
            } else {
                promptInstall.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(promptInstall);
            // True means only that the installer activity started, not that installation
            // succeeded.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
