/*
 * Shows a single web page full screen for an action button. The factory puts the action into the
 * arguments, and onCreateView inflates the binding. onViewCreated then wires the back image to the
 * activity's back press before setupWebView configures the view and loads the action's link. An
 * inner WebViewClient shows the progress bar while a page loads and hides it when loading
 * finishes, reading the binding through a static accessor.
 */
package ir.ralvirel.bami.presentation.detail;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import im.delight.android.webview.AdvancedWebView;

import ir.ralvirel.bami.binding.WebViewBinding;
import ir.ralvirel.bami.data.model.ActionButton;

import java.util.HashMap;

public final class WebDetailFragment extends Fragment {
    public static final WebDetailFactory Companion = new WebDetailFactory();
    private WebViewBinding binding;
    private HashMap cache;

    /**
     * Static accessor through which the inner client reads binding. It returns null before
     * onCreateView runs.
     */
    public static final WebViewBinding access$getBinding$p(WebDetailFragment $this) {
        return $this.binding;
    }

    /**
     * Does nothing when the binding is absent. Every setting and the client are applied before
     * loadUrl, so the first page already uses them.
     */
    private final void setupWebView() {
        WebViewBinding webViewBinding = this.binding;
        if (webViewBinding != null) {
            AdvancedWebView advancedWebView = webViewBinding.webView;
            WebSettings settings = advancedWebView.getSettings();
            settings.setBuiltInZoomControls(false);
            settings.setJavaScriptEnabled(true);
            // Above API 19 the view renders on a hardware layer (2 is View.LAYER_TYPE_HARDWARE).
            // Older versions use a software layer (1), and below API 18 they also raise the render
            // priority.
            if (Build.VERSION.SDK_INT > 19) {
                webViewBinding.webView.setLayerType(2, null);
            } else {
                webViewBinding.webView.setLayerType(1, null);
                if (Build.VERSION.SDK_INT < 18) {
                    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                }
            }
            settings.setLightTouchEnabled(true);
            // Mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: cached content is used when present,
            // even if stale, and the network is used only otherwise.
            settings.setCacheMode(1);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setLoadWithOverviewMode(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setUseWideViewPort(true);
            AdvancedWebView advancedWebView2 = webViewBinding.webView;
            advancedWebView2.setVerticalScrollBarEnabled(false);
            AdvancedWebView advancedWebView3 = webViewBinding.webView;
            advancedWebView3.setHorizontalScrollBarEnabled(false);
            AdvancedWebView advancedWebView4 = webViewBinding.webView;
            advancedWebView4.setWebViewClient(new WebDetailClient());
            AdvancedWebView advancedWebView5 = webViewBinding.webView;
            Bundle arguments = getArguments();
            // If no parcel is stored under "action", null is passed to loadUrl.
            ActionButton actionButton = (ActionButton) arguments.getParcelable("action");
            advancedWebView5.loadUrl(actionButton != null ? actionButton.getLink() : null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false so the fragment manager adds the root itself. The
        // binding stays on the field for later callbacks.
        this.binding = (WebViewBinding) DataBindingUtil.inflate(inflater, 2131493016, container, false);
        WebViewBinding webViewBinding = this.binding;
        return webViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebViewBinding webViewBinding = this.binding;
        // The close image acts as the back button, so leaving goes through the activity's normal
        // back handling.
        webViewBinding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ComponentActivity activity = WebDetailFragment.this.getActivity();
                activity.onBackPressed();
            }
        });
        setupWebView();
    }

    public void clearCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    /**
     * Builds fragments with the action stored under "action" in a fresh arguments Bundle, which
     * setupWebView reads back. The single instance is exposed as Companion.
     */
    public static final class WebDetailFactory {
        private WebDetailFactory() {
        }

        public final WebDetailFragment create(ActionButton action) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("action", action);
            WebDetailFragment webDetailFragment = new WebDetailFragment();
            webDetailFragment.setArguments(bundle);
            return webDetailFragment;
        }
    }

    /**
     * Toggles the progress bar around each page load. Both callbacks skip the change when the
     * binding or the bar is null, and both still call the base implementation.
     */
    private final class WebDetailClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            WebViewBinding binding = WebDetailFragment.access$getBinding$p(WebDetailFragment.this);
            if (binding != null) {
                ProgressBar progressBar = binding.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            WebViewBinding binding = WebDetailFragment.access$getBinding$p(WebDetailFragment.this);
            if (binding != null) {
                ProgressBar progressBar = binding.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            super.onPageStarted(webView, url, favicon);
        }
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment, with the
     * arguments Bundle carrying its state.
     */
    public WebDetailFragment() {
    }
}
