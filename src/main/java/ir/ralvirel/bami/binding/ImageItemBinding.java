/*
 * Binds an item layout of an image view and a text view under a RelativeLayout root. It declares
 * no variables or observables, so executeBindings only clears the dirty flags that invalidateAll
 * sets.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class ImageItemBinding extends ItemBaseBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // set to 1 by invalidateAll
    private long mDirtyFlags;

    @Override
    protected void executeBindings() {
        // No view is updated; clearing the flags is what makes hasPendingBindings report false
        // once the scheduled pass has run.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 keeps hasPendingBindings true until the pass requested below clears it.
            this.mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }

    public ImageItemBinding(DataBindingComponent bindingComponent, final View view) {
        // 3 slots: the RelativeLayout root and the two id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, ImageItemBinding.sIncludes, ImageItemBinding.sViewsWithIds));
    }

    private ImageItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 0 observable slots, so no change callback is expected and onFieldChange returns false
        // for all input.
        super(bindingComponent, view, 0, (ImageView)array[1], (TextView)array[2], (RelativeLayout)array[0]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.cardImage, 1);
        ImageItemBinding.sViewsWithIds.put(R.id.guideline5, 2);
    }
}
