/*
 * Contract the home screen implements. It covers navigation by menu title and messages with or
 * without a code. It also covers notifications about saved or updated video records, added or
 * removed music downloads and an updated APK cache. Helpers open a Uri, load a Bitmap for a given
 * time, return the MainNavigator and read APK info from a file path.
 */
package ir.ralvirel.bami.home;

import android.graphics.Bitmap;
import android.net.Uri;

import ir.ralvirel.bami.data.local.database.entity.LocalApk;
import ir.ralvirel.bami.data.local.database.entity.LocalMusic;
import ir.ralvirel.bami.data.local.database.entity.LocalVideo;
import ir.ralvirel.bami.data.model.ApkInfo;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.main.MainNavigator;

public interface HomeView {

    void navigateTo(String menuTitle);

    void showMessageWithCode(int code, String message);

    void showMessage(String message);

    void onRecordUpdated(LocalVideo record);

    void showProduct(Product product);

    void onRecordSaved(LocalVideo record);

    void onDownloadRemoved(LocalMusic downloadMusic);

    void onDownloadAdded(LocalMusic downloadMusic);

    void openUri(Uri uri);

    Bitmap loadImage(int time);

    void onCacheUpdated(LocalApk cache);

    MainNavigator getPresenter();

    ApkInfo getApkInfo(String path);
}
