/*
 * Receives the file URIs a picker returned; the array may be null.
 */
package com.belbetro.browser;

import android.net.Uri;

public interface FilePickCallback {
    void onFilesPicked(Uri[] uris);
}
