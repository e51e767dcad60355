/*
 * Abstract data-binding base for a web view screen that keeps an ImageView, a ProgressBar and an
 * AdvancedWebView; it declares no bound variables or setters.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

public abstract class WebViewBinding3 extends ViewDataBinding {
    public final ImageView imageView;
    public final ProgressBar progress;
    public final AdvancedWebView webView;

    protected WebViewBinding3(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ProgressBar loading, AdvancedWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        // The loading parameter is exposed as progress.
        this.progress = loading;
        this.webView = webView;
    }
}
