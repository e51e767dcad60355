/*
 * Shows a full-screen, title-less activity whose WebView loads either a URL or an inline HTML
 * string taken from the launching intent's "content" extra. onCreate inflates the layout,
 * configures the WebView, then loads the content. A progress view follows each page load, and
 * tapping imageView closes the activity.
 */
package ir.ralvirel.bami.presentation.webview

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.WebViewBinding3 as ActivityAdvanceWebViewBinding

/**
 * Advance in-app webview
 */
class AdvanceWebViewActivity : AppCompatActivity() {
    private val logTag = "WebViewActivity"

    /*region Variables*/
    private lateinit var binding: ActivityAdvanceWebViewBinding

    /*endregion*/

    /*region Lifecycle*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android only accepts window feature requests before content is added, so this call must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advance_web_view)

        // Settings and the progress client are applied before loading, so the first page already
        // runs with JavaScript and shows progress.
        configureWebView()
        loadContent(intent)
        binding.imageView.setOnClickListener {
            this.finish()
        }
    }
    /*endregion*/

    private fun configureWebView() {
        val webView = binding.webView
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        // Use hardware acceleration
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            // API 19 and below use a software layer; newer versions use the hardware layer.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Deprecated method, only applied below API 18
                @Suppress("DEPRECATION")
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            }
        }

        webSettings.setLightTouchEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = false
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.useWideViewPort = true
        webView.webViewClient = ProgressWebViewClient()
        // The session token is read once, at configuration time, and handed to addHttpHeader as
        // the Authorization value.
        val token = AppContainer.userRepository.sessionToken
        webView.addHttpHeader("Authorization", token)
    }

    /**
     * Load content from intent
     * @param intent which carries the url or the html content to show
     */
    private fun loadContent(intent: Intent?) {
        intent?.let {
            // The "content" extra is required; if it is absent, !! throws and onCreate fails.
            val url = it.getStringExtra("content")!!
            Log.d(logTag, "url: $url")
            // Any value starting with "http", including "https" addresses, is loaded as a URL;
            // anything else is rendered as UTF-8 HTML markup.
            if (url.startsWith("http")) {
                binding.webView.loadUrl(url)
            } else {
                binding.webView.loadData(url, "text/html; charset=UTF-8", "UTF-8")
            }
        }
    }

    /**
     * Declared inner so it can reach the activity's binding.
     */
    private inner class ProgressWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            binding.progress.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.progress.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }
    }
}
