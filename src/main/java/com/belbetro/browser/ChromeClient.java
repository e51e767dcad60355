/*
 * Serves a WebView's file input. onShowFileChooser keeps the page's callback in pickedFileData,
 * asks the host for storage permission, and then launches a system chooser for content of the
 * current mime type, adding a camera capture option for image types. The host later reads the
 * callback and the camera output URI through the getters to deliver a result. destroy answers any
 * pending callback with null. setMimeType and setMultipleFilesSelectAllowed only affect choosers
 * opened after they are called.
 */
package com.belbetro.browser;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChromeClient extends WebChromeClient {

    private final Context context;
    private final FilePickerHost host;
    private String mimeType = "image/*";
    private boolean multipleFilesSelectAllowed = false;
    private ValueCallback<Uri[]> pickedFileData;
    private String capturedCamFileData;

    ChromeClient(Context context, FilePickerHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A request that is still open is answered with null before it is replaced, so the earlier
        // request ends before the new callback takes its place.
        if (pickedFileData != null) {
            pickedFileData.onReceiveValue(null);
        }
        pickedFileData = filePathCallback;
        // Without permission the callback is dropped and false is returned, which tells the
        // WebView that this client did not take the request.
        if (!host.checkStoragePermission()) {
            pickedFileData = null;
            return false;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mimeType);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleFilesSelectAllowed);
        Intent chooser = Intent.createChooser(pick, null);
        // Reset first so that a URI from an earlier chooser is never read for this one. It stays
        // null for non-image types, or when the MediaStore insert yields no URI.
        capturedCamFileData = null;
        if (mimeType.startsWith("image")) {
            Uri output = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            if (output != null) {
                capturedCamFileData = output.toString();
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
        }
        host.launchIntent(chooser);
        return true;
    }

    void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    void setMultipleFilesSelectAllowed(boolean multipleFilesSelectAllowed) {
        this.multipleFilesSelectAllowed = multipleFilesSelectAllowed;
    }

    ValueCallback<Uri[]> getPickedFileData() {
        return pickedFileData;
    }

    void setPickedFileData(ValueCallback<Uri[]> pickedFileData) {
        this.pickedFileData = pickedFileData;
    }

    String getCapturedCamFileData() {
        return capturedCamFileData;
    }

    void destroy() {
        if (pickedFileData != null) {
            pickedFileData.onReceiveValue(null);
            pickedFileData = null;
        }
    }
}
