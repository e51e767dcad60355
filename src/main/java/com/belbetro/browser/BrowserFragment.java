/*
 * Shows a web page in a fragment configured from launch arguments: the Builder packs the URL, an
 * auth token, an address bar flag and picker options into a Bundle that onCreate reads back.
 * Lifecycle order matters: onCreateView inflates the binding, onViewCreated configures the web
 * view and creates the ChromeClient, and onActivityCreated wires the close button and loads the
 * URL. The BrowserEventListener methods toggle the progress bar and error panels and repaint the
 * colored address bar. File picks go out through launchIntent and come back in onActivityResult
 * under one request code, to the ChromeClient's pending value callback.
 */
package com.belbetro.browser;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.belbetro.browser.databinding.BrowserBinding;

import java.util.HashMap;

public class BrowserFragment extends Fragment implements BrowserEventListener, FilePickerHost {

    private static final String TAG = BrowserFragment.class.getSimpleName();
    private String mimeType = "image/*";
    private BrowserBinding binding;
    private String url = null;
    /**
     * Sent unchanged as the Authorization header value when non-empty.
     */
    private String token = null;
    private boolean showAddressBar = false;
    private boolean multipleFilesAllowed = false;
    /**
     * Null until setupWebView runs in onViewCreated; onActivityResult uses it without a null
     * check.
     */
    private ChromeClient chromeClient;
    private CloseListener closeListener = null;
    private FilePickCallback filePickCallback = null;

    /**
     * Green lock for an https scheme compared without case; the warning icon for any other scheme,
     * including a missing one, since equalsIgnoreCase(null) is false.
     */
    private void updateSecurityIcon(String url) {
        Uri parsedUrl = Uri.parse(url);
        // Update secure connection icon
        if (parsedUrl == null) {
            return;
        }
        if ("https".equalsIgnoreCase(parsedUrl.getScheme())) {
            binding.secureConnectionIcon.setImageResource(R.drawable.ic_lock_green);
        } else {
            binding.secureConnectionIcon.setImageResource(R.drawable.attention);
        }
    }

    /**
     * Paints the scheme red but, unlike showUrl, leaves the lock icon alone; onSslError sets the
     * red lock itself.
     */
    private void showUrlError(String url) {
        Uri parsedUrl = Uri.parse(url);
        // Update url spannable bar
        if (parsedUrl == null) {
            return;
        }
        updateUrlBar(url, true);
    }

    private SpannableString getSchemeSpannable2(String urlScheme, boolean isError) {
        Log.d(TAG, "getSchemeSpannable() called with: scheme = [" + urlScheme + "], isError = [" + isError + "]");
        if (isError) {
            return getColoredSpannable(urlScheme.concat("://"), "#FF0000");
        } else if ("https".equalsIgnoreCase(urlScheme)) {
            return getColoredSpannable(urlScheme.concat("://"), "#08AB5F");
        } else {
            return getColoredSpannable(urlScheme.concat("://"), "#000000");
        }
    }

    private SpannableString getColoredSpannable(String text, String color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Must run after setupWebView has created chromeClient, which onViewCreated ensures by calling
     * it next.
     */
    private void applyChromeClientSettings() {
        if (chromeClient != null) {
            chromeClient.setMimeType(mimeType);
            chromeClient.setMultipleFilesSelectAllowed(multipleFilesAllowed);
        }
    }

    private void setupWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        binding.webView.getSettings().setLightTouchEnabled(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setAppCacheEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setAllowContentAccess(true);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setWebViewClient(new BrowserWebViewClient(this, closeListener));
        // Kept in a field because onActivityResult and onDestroy need the same client later.
        chromeClient = new ChromeClient(getContext(), this);
        binding.webView.setWebChromeClient(chromeClient);
    }

    private void loadUrl() {
        // A null URL, for example from missing arguments, skips loading; buildHeaders depends on
        // this guard because it calls url.contains.
        if (url == null) {
            Log.w(TAG, "loadUrl: URL is NULL");
            return;
        }
        binding.webView.loadUrl(url, buildHeaders());
    }

    private void showUrl(String url) {
        Uri parsedUrl = Uri.parse(url);
        // Update url spannable bar
        if (parsedUrl == null) {
            return;
        }
        updateUrlBar(url, false);

        // Update secure connection icon
        updateSecurityIcon(url);
    }

    private void updateUrlBar(String url, boolean isError) {
        Uri parsedUrl = Uri.parse(url);
        // Check if parsedUrl is null
        if (parsedUrl == null) {
            binding.urlBar.setText(url);
            return;
        }

        String scheme = parsedUrl.getScheme();
        String host = parsedUrl.getHost();
        String path = parsedUrl.getPath();

        // Check if scheme and host are null
        if (scheme == null || host == null) {
            binding.urlBar.setText(url);
            return;
        }

        SpannableString schemeSpannable = getSchemeSpannable2(scheme, isError);
        binding.urlBar.setText(schemeSpannable);

        // Example: for an https URL the bar reads the scheme and "://" in green, then the host in
        // #333333, then the path in #777777.
        SpannableString hostSpannable = getColoredSpannable(host, "#333333");
        binding.urlBar.append(hostSpannable);

        // Add path only if it is not null
        if (path != null) {
            SpannableString pathSpannable = getColoredSpannable(path, "#777777");
            binding.urlBar.append(pathSpannable);
        }
    }

    /**
     * A fresh map per load: "Hide-header" is added when "sampleportal" appears anywhere in the
     * URL, and Authorization only for a non-empty token; with neither, no extra headers are sent.
     */
    private HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        if (url.contains("sampleportal")) {
            headers.put("Hide-header", "yes-please");
        }
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        return headers;
    }

    @Override
    public void launchIntent(Intent intent) {
        // 468 is the code onActivityResult matches to recognise the picker result; both must
        // change together.
        startActivityForResult(intent, 468);
    }

    @Override
    public void onPageFinished(String url) {
        binding.progressBar.setVisibility(View.GONE);
        showUrl(url);
    }

    @Override
    public void onError(int errorCode, String description, String failingUrl) {
        binding.progressBar.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Boolean checkStoragePermission() {
        // Returns false without an activity or context, since both the check and the request need
        // them.
        if (getActivity() == null || getContext() == null) {
            return false;
        }
        // On API 23 and above without WRITE_EXTERNAL_STORAGE this starts a request with code 1 and
        // returns false at once; the user's answer arrives later, so callers must ask again after
        // it is granted. Below API 23 it returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
            return false;
        } else {
            // We already have permission
            return true;
        }
    }

    @Override
    public void onSslError(SslErrorHandler handler, SslError error) {
        // The red scheme is painted from the URL the fragment was opened with.
        showUrlError(url);
        binding.progressBar.setVisibility(View.GONE);
        binding.sslErrorLayout.setVisibility(View.VISIBLE);
        binding.secureConnectionIcon.setImageResource(R.drawable.ic_lock_red);
        // Each SSL error replaces both button listeners, so a click always answers the handler of
        // the most recent error.
        binding.proceedButton.setOnClickListener(v -> {
            binding.sslErrorLayout.setVisibility(View.GONE);
            handler.proceed();
        });

        binding.cancelButton.setOnClickListener(v -> {
            binding.sslErrorLayout.setVisibility(View.GONE);
            handler.cancel();
            // Cancelling also leaves the screen by back navigation when an activity is attached.
            if (getActivity() != null)
                getActivity().onBackPressed();
        });
    }

    @Override
    public void onNavigate(String url) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.sslErrorLayout.setVisibility(View.GONE);
        // Plain text first; showUrl then replaces it with the colored version.
        binding.urlBar.setText(url);
        showUrl(url);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Closing prefers the CloseListener, then finishing the activity; with neither, the click
        // only logs.
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                } else if (getActivity() != null) {
                    getActivity().finish();
                } else {
                    Log.d(TAG, "onClose Clicked but you don't have any plan for it!!!");
                }
            }
        });
        // Loaded here, after onViewCreated has configured the web view and its clients.
        loadUrl();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle file picker result
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 468) {
                // Stays null when the result code is neither OK nor cancelled, or the result holds
                // no usable URI; null is then what gets delivered.
                Uri[] results = null;

                // Check that the response is a good one
                if (resultCode == Activity.RESULT_CANCELED) {
                    // Send back a null value when the request was canceled
                    if (chromeClient.getPickedFileData() != null)
                        chromeClient.getPickedFileData().onReceiveValue(null);
                    // Each pending callback is answered once and then cleared.
                    chromeClient.setPickedFileData(null);
                    return;
                } else if (resultCode == Activity.RESULT_OK) {
                    // With no pending callback there is nothing to deliver to, so the result is
                    // dropped.
                    if (chromeClient.getPickedFileData() == null) {
                        return;
                    }
                    ClipData clipData = null;
                    // Retrieve clip data
                    String intentString = null;
                    try {
                        // Reading the result intent may throw; treat it as having no clip data
                        clipData = data.getClipData();
                        intentString = data.getDataString();
                    } catch (Exception ex) {
                        clipData = null;
                    }

                    // Check that we don't have a null value from the picker, if we do we have to create it from the camera file
                    if (clipData == null && intentString == null && chromeClient.getCapturedCamFileData() != null) {
                        // Used when the result carries neither clip data nor a data string: the
                        // URI of the file the chrome client recorded for the camera.
                        results = new Uri[]{Uri.parse(chromeClient.getCapturedCamFileData())};
                    } else if (clipData != null) { // Multiple files selected
                        // Example: picking three files gives an item count of 3 and a
                        // three-element array in item order.
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    } else if (intentString != null) {
                        // Regular file selected
                        results = new Uri[]{Uri.parse(intentString)};
                    }
                }
                // return value to host
                chromeClient.getPickedFileData().onReceiveValue(results);
                // The same results, possibly null, also go to the optional FilePickCallback.
                if (filePickCallback != null)
                    filePickCallback.onFilesPicked(results);
                chromeClient.setPickedFileData(null);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field keeps its default and url stays null, so loadUrl later
        // does nothing.
        if (getArguments() == null) {
            Log.w(TAG, "onCreate: Arguments are NULL! that couldn't happen!!!");
            return;
        }
        // These keys must match the ones Builder.build writes; a missing string key reads as null.
        url = getArguments().getString("REQUEST_URL");
        token = getArguments().getString("REQUEST_TOKEN");
        showAddressBar = getArguments().getBoolean("SHOW_ADDRESS_BAR");
        mimeType = getArguments().getString("PICKER_MIME_TYPE");
        multipleFilesAllowed = getArguments().getBoolean("PICKER_MULTIPLE_ALLOWED");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is non-null from here on; every listener method and onViewCreated rely on it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browser, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chromeClient != null)
            chromeClient.destroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (showAddressBar) {
            binding.headerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
        setupWebView();
        applyChromeClientSettings();
    }

    /**
     * build writes every option, so each key is present in the arguments even when left at its
     * default.
     */
    public static class Builder {
        private String url;
        private String token = null;
        private boolean showAddressBar = false;
        private String mimeType = "image/*";
        private boolean multipleFilesAllowed = false;

        public Builder(String url) {
            this.url = url;
        }


        public BrowserFragment.Builder setShowAddressBar(boolean showAddressBar) {
            this.showAddressBar = showAddressBar;
            return this;
        }

        public BrowserFragment.Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public BrowserFragment build() {
            Bundle bundle = new Bundle();
            bundle.putString("REQUEST_URL", url);
            bundle.putString("REQUEST_TOKEN", token);
            bundle.putBoolean("SHOW_ADDRESS_BAR", showAddressBar);
            bundle.putString("PICKER_MIME_TYPE", mimeType);
            bundle.putBoolean("PICKER_MULTIPLE_ALLOWED", multipleFilesAllowed);
            BrowserFragment fragment = new BrowserFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
