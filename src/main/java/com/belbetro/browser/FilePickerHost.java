/*
 * Lets picker code start an activity and check storage permission through its host.
 */
package com.belbetro.browser;

import android.content.Intent;

public interface FilePickerHost {
    void launchIntent(Intent intent);
    Boolean checkStoragePermission();
}
