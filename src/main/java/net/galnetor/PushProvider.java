package net.galnetor;

import android.content.Context;

/**
 * Fetches one provider's push token off the main thread. The callback gets the token with code 1,
 * or null with -1 when the provider fails.
 */
abstract class PushProvider {
    abstract String fetchToken(String sender) throws Throwable;

    abstract String getProviderName();

    void registerForPush(Context context, final String sender, final StatusCallback callback) {
        PlayServicesHelper.showGmsMissingAlert(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = null;
                int code = 1;
                try {
                    token = fetchToken(sender);
                } catch (Throwable t) {
                    GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, getProviderName() + " token failed: ", t);
                    code = -1;
                }
                callback.onResult(token, code);
            }
        }, "OS_REGISTER_PUSH").start();
    }
}
