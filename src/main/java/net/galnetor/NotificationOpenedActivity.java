/*
 * Does no UI work of its own. On creation, and on each new intent to a running instance, it passes
 * the intent to NotificationRouter.handleNotificationOpened and then finishes at once.
 */
package net.galnetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NotificationOpenedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NotificationRouter.handleNotificationOpened(this, this.getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        NotificationRouter.handleNotificationOpened(this, intent);
        finish();
    }
}
