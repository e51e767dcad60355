package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

/**
 * Holds the web view with its progress bar and image; there is no bound variable, so all three
 * views are fixed at construction.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    public final AdvancedWebView webView;
    public final ProgressBar progressBar;

    // methods
    protected WebViewBinding(Object o, View root, int localFieldCount
            , ImageView imageView
            , AdvancedWebView webView
            , ProgressBar progressBar
    ) {
        super(o, root, localFieldCount);
        this.imageView = imageView;
        this.webView = webView;
        this.progressBar = progressBar;
    }
}
