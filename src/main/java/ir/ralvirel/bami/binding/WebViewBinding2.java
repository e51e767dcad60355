/*
 * Concrete binding for a web view screen that declares no variables and watches no fields. It only
 * maps the layout's views (an image, the web view, a progress bar and the root) and never writes
 * to them. Its dirty flags hold a single invalidate-all bit that executeBindings simply clears.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

public class WebViewBinding2 extends WebViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // All three non-root views are found by id and fill slots 1 to 3; slot 0 is the root
        // layout.
        sViewsWithIds.put(2131296628, 1);
        sViewsWithIds.put(2131297140, 2);
        sViewsWithIds.put(2131296563, 3);
    }

    private final ConstraintLayout rootLayout;

    public WebViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (AdvancedWebView) bindings[1]
                , (ProgressBar) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root has its tag cleared here, because the other views were located by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, and it is what turns hasPendingBindings false
        // after the first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // bit 0: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
