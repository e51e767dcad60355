/*
 * Concrete binding for the browser layout: a static table gives each view id a slot, the public
 * constructor maps the inflated tree into a 13-slot array, and the private constructor casts each
 * slot into the base class fields. The layout binds no variables, so the dirty flag only records
 * whether a rebind is pending and executeBindings just clears it.
 */
package com.belbetro.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbetro.browser.R;

public class BrowserBindingImpl extends BrowserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the root view, so ids take slots 1 to 12; each slot must match the index cast
        // in the private constructor, for example url_bar at 4 becomes urlBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.ic_close, 2);
        sViewsWithIds.put(R.id.ic_secure_connection, 3);
        sViewsWithIds.put(R.id.url_bar, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
        sViewsWithIds.put(R.id.smartHome_instant_show_more_animation_view, 8);
        sViewsWithIds.put(R.id.ssl_error_layout, 9);
        sViewsWithIds.put(R.id.cancel, 10);
        sViewsWithIds.put(R.id.proceed, 11);
        sViewsWithIds.put(R.id.progressbar, 12);
    }
// -------------------- Constructor ------------------------------

    public BrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
// ----------------------------------------------------------------


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // reset the flag here
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work; requestRebind then schedules executeBindings.
            mDirtyFlags = 1;

        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {

        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }
// ----------------------- private constructor --------------------

    private BrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
              , (androidx.appcompat.widget.AppCompatButton) bindings[10]
              , (android.widget.LinearLayout) bindings[7]
              , (android.widget.LinearLayout) bindings[1]
              , (android.widget.ImageView) bindings[2]
              , (android.widget.ImageView) bindings[3]
              , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
              , (androidx.appcompat.widget.AppCompatButton) bindings[11]
              , (android.widget.ProgressBar) bindings[12]
              , (com.airbnb.lottie.LottieAnimationView) bindings[8]
              , (android.widget.LinearLayout) bindings[9]
              , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
              , (android.webkit.WebView) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag was only needed to pick this binding, so it is cleared; setRootTag
        // then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }
}
