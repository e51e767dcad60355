/*
 * Callbacks that carry web view events (page finished, load error, SSL error and navigation) to
 * the hosting screen.
 */
package com.belbetro.browser;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;

interface BrowserEventListener {
    void onPageFinished(String url);
    void onError(int errorCode, String description, String failingUrl);
    void onSslError(SslErrorHandler handler, SslError error);
    void onNavigate(String url);
}
