/*
 * Relays a WebView's page events to a BrowserEventListener. Each overridden callback passes its
 * arguments straight on, so page starts, page finishes, load errors and SSL errors all reach the
 * listener with the URL, error or handler unchanged.
 */
package com.belbetro.browser;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

    private final BrowserEventListener listener;

    // closeListener: the host's close action; a WebViewClient gets no close event to pass on
    BrowserWebViewClient(BrowserEventListener listener, CloseListener closeListener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.onNavigate(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        listener.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        listener.onError(errorCode, description, failingUrl);
    }

    /**
     * The handler goes to the listener as it is, and nothing here calls proceed or cancel, so the
     * outcome of the load rests with the listener.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        listener.onSslError(handler, error);
    }
}
