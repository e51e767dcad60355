/*
 * For each non-null intent, copies its extras into a new Bundle, wraps that in a LegacyBundleStore
 * and passes it to TaskDispatcher.processBundle with the application context.
 */
package net.galnetor;

import android.content.Intent;
import android.os.Bundle;

public class RestoreJobService extends IntentJobService {
    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null)
            return;

        Bundle bundle = new Bundle(intent.getExtras());
        TaskDispatcher.processBundle(getApplicationContext(), new LegacyBundleStore(bundle), null);
    }
}
