/*
 * Reads the install referrer through the Install Referrer library and reports the install through
 * InstallTracker. The constructor builds the client and starts the connection with this object as
 * listener. The library later calls onInstallReferrerSetupFinished with a response code. On OK,
 * the referrer is URL-encoded into PrefsStore and reportGoogleSource runs. Failure codes and
 * caught exceptions route to reportInstall instead. The handled paths end the connection once the
 * setup result is processed.
 */
package net.galnetor;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.net.URLEncoder;

public class InstallReferrerListener implements InstallReferrerStateListener {

    private Context context;
    private InstallReferrerClient referrerClient;
    private String source;
    private PrefsStore store;

    /**
     * The connection starts immediately, and the result arrives later through
     * onInstallReferrerSetupFinished.
     */
    InstallReferrerListener(Context context, PrefsStore mStore, String source) {
        this.context = context;
        this.source = source;

        referrerClient = InstallReferrerClient.newBuilder(context).build();
        this.store = mStore;

        try {
            referrerClient.startConnection(this);
        } catch (RuntimeException e) {
            //Ignore runtime exceptions when connection fails
        }
    }

    /**
     * Reports the install without a stored referrer whenever the referrer cannot be read.
     */
    private void reportFallback() {
        InstallTracker.reportInstall(store, context, source);
    }

    @Override
    public void onInstallReferrerSetupFinished(int i) {
        switch (i) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {

                    ReferrerDetails response = referrerClient.getInstallReferrer();

                    GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "InstallReferrer [connected successfully]");
                    GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "InstallReferrer [" + response + "]");
                    GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "InstallReferrer InstallReferrer= [" + response.getInstallReferrer() + "]");
                    GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "InstallReferrer InstallBeginTimestamp= [" + response.getInstallBeginTimestampSeconds() + "]");
                    GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "InstallReferrer ReferrerClickTimestamp= [" + response.getReferrerClickTimestampSeconds() + "]");


                    try {
                        // Encoding keeps the whole referrer as one value, e.g.
                        // "utm_source=a&utm_medium=b" becomes "utm_source%3Da%26utm_medium%3Db". A
                        // null referrer makes URLEncoder.encode throw, which falls through to the
                        // fallback.
                        store.setReferrer(URLEncoder.encode(response.getInstallReferrer(), "UTF-8"));
                        // Runs only after the referrer is saved, so the report can read it from
                        // the store.
                        InstallTracker.reportGoogleSource(store, context, source);
                    } catch (Exception e) {
                        GalnetorLog.log(GalnetorLog.LogLevel.ERROR, "InstallReferrer [Something went wrong in getting data [" + e.getMessage() + "]]");
                        // If reportGoogleSource itself throws after starting, this fallback report
                        // also runs.
                        reportFallback();
                        e.printStackTrace();
                    }

                } catch (RemoteException e) {
                    e.printStackTrace();
                    reportFallback();
                }

                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                GalnetorLog.log(GalnetorLog.LogLevel.WARN, "InstallReferrer [is not supported]");
                reportFallback();

                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                GalnetorLog.log(GalnetorLog.LogLevel.WARN, "InstallReferrer [Unable to connect to the InstallReferrer service]");
                reportFallback();

                break;
            default:
                GalnetorLog.log(GalnetorLog.LogLevel.WARN, "InstallReferrer [Response Code from InstallReferrer is not recognized!]");
                reportFallback();

        }
        // Closes the client once the result is handled, for every recognised or unrecognised
        // response code.
        referrerClient.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // A disconnect is only logged; the connection is not retried.
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "InstallReferrer [Service is disconnected.]");
    }
}
