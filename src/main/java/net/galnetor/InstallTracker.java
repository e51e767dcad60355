/*
 * Both entry points follow the same path: return if the PrefsStore flag shows the event is done,
 * store the current time as the event date on the first call, then dispatch. Dispatch posts to the
 * main thread, where a hidden WebView with JavaScript enabled loads a URL built from the stored
 * referrer, tokens and version fields. The install flag is set only when that page finishes with
 * no recorded error, and the Google source flag only by the API success callback. Flags are set
 * asynchronously, so a repeat call before completion dispatches again with the same saved date.
 */
package net.galnetor;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Reports the install and Google source events by loading a tracking URL in a hidden WebView.
 * The Google source event is also sent to the device API.
 */
class InstallTracker {

    public static void reportGoogleSource(final PrefsStore prefs, final Context context, final String deviceUuid) {
        if (prefs.isGoogleSourceEventStatus())
            return;

        // Only the first call stores a date, so retries after a failed report send the original
        // event time, not a new one.
        if (TextUtils.isEmpty(prefs.getGoogleSourceEventDate()))
            prefs.setGoogleSourceEventDate(AppUtils.currentTime());

        // The two literal arguments match sdk_ver and sdk_ver_n in the tracking URL. onFailure
        // does nothing, so the flag stays unset and the next call reports again.
        DeviceApi.reportInstall(deviceUuid, prefs.getReferrer(), prefs.getGoogleSourceEventDate(), context.getPackageName(), prefs.getTempTest(), prefs.getAppTag(), AppUtils.getVersionCode(context), AppUtils.getVersionName(context), 133, "1.3.3", new DeviceApi.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                prefs.markGoogleSourceEvent();
            }

            @Override
            public void onFailure(DeviceApi.ResultStatus resultStatus) {

            }
        });

        // The page load runs whatever the API call returns, and for this source it never sets a
        // flag, because onPageFinished marks only INSTALL.
        dispatch(InstallTracker.TrackingSource.GOOGLE_SOURCE, prefs, context, deviceUuid, prefs.getGoogleSourceEventDate());
    }

    public static void reportInstall(PrefsStore prefs, Context context, String deviceUuid) {
        if (prefs.isInstallEventStatus())
            return;

        if (TextUtils.isEmpty(prefs.getInstallEventDate()))
            prefs.setInstallEventDate(AppUtils.currentTime());

        dispatch(InstallTracker.TrackingSource.INSTALL, prefs, context, deviceUuid, prefs.getInstallEventDate());
    }

    private static void dispatch(final InstallTracker.TrackingSource source, final PrefsStore prefs, final Context context, final String deviceUuid, final String installTime) {

        // With no event time there is nothing to report, so no WebView is built.
        if (TextUtils.isEmpty(installTime))
            return;

        // WebView calls are made on the main thread. Any exception thrown while building the view
        // is printed and dropped, so the flag stays unset for a later call.
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadTracker(source, prefs, context, deviceUuid, installTime);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private static void loadTracker(final InstallTracker.TrackingSource source, final PrefsStore prefs, final Context context, String deviceUID, String installTime) throws Exception {

        String referrer = prefs.getReferrer();
        String appToken = prefs.getTempTest();
        String tToken = prefs.getAppTag();
        // The application context keeps the hidden view from holding an activity reference.
        WebView webView = new WebView(context.getApplicationContext());

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setVisibility(View.GONE);


        webView.setWebViewClient(new WebViewClient() {
            // Starts false for each view. Either error callback sets it, and onPageFinished checks
            // it, so a failed load leaves the install flag unset for a retry.
            boolean hasError = false;

            @SuppressWarnings("deprecation")
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The view is not reused once the tracking page has loaded.
                view.destroy();

                if (hasError)
                    return;

                if (source == InstallTracker.TrackingSource.INSTALL)
                    prefs.markInstallEvent();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a failing sub-resource such as an image still
                // lets the event be marked.
                if (request.isForMainFrame())
                    hasError = true;
            }

            // This older callback has no request object to check, so every error it receives sets
            // the flag.
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);
                hasError = true;
            }
        });

        // Each value is appended as it is, with no encoding step. The assembled string then passes
        // through AppUtils.serverUrl before loading.
        String address = "https://cdn.tracking-sdk.example/trackers/?device_uuid=" + deviceUID + "&package_name=" + context.getPackageName() + "&referrer=" + referrer + "&install_time=" + installTime + "&app_token=" + appToken + "&t_token=" + tToken + "&app_ver=" + AppUtils.getVersionCode(context) + "&app_ver_n=" + AppUtils.getVersionName(context) + "&sdk_ver=133&sdk_ver_n=1.3.3";
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "address->" + address);
        webView.loadUrl(AppUtils.serverUrl(address));
    }


    /**
     * Chooses which flag a successful page load may set. onPageFinished acts on INSTALL only.
     */
    private enum TrackingSource {
        INSTALL,
        GOOGLE_SOURCE
    }
}
