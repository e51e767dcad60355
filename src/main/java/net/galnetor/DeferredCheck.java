/*
 * Runs on the main thread after DeferredRun posts it. If a user id is stored, it passes the id to
 * the listener and marks the manager ready; otherwise it starts registration.
 */
package net.galnetor;

import android.text.TextUtils;

class DeferredCheck implements Runnable {
    final DeferredRun outer;


    DeferredCheck(DeferredRun outer) {
        this.outer = outer;
    }


    @Override
    public void run() {
        String lastUserId = outer.manager.getStoredUserId();

        if (!TextUtils.isEmpty(lastUserId)) {
            if (outer.listener != null) outer.listener.onTopic(lastUserId);
            outer.manager.ready.setValue(true);

            return;
        }

        outer.manager.registerUser(outer.listener);
    }
}
