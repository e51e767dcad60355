/*
 * Shows a title string in a TextView and replaces an empty title with a string resource. setTitle
 * stores the value, marks bit 0x1 dirty and schedules a rebind. executeBindings later copies and
 * clears the dirty bits under the instance lock, and if bit 0x1 or the invalidateAll bit 0x2 is
 * set, it recomputes and writes the text. The dirty flags start at -1 and the private constructor
 * calls invalidateAll, so the first pass always binds.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class InfoTextBinding extends TextStateBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    // Bit set of the bindings that still have to be re-evaluated
    private long dirtyFlags = -1L;

    public InfoTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 5-slot array, using viewIdMap for slots 2 to
        // 4 and layout tags for the rest, before the private constructor casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean textIsNotEmptyTextContainsTSlashNEmpty = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = null;
        String textIsNotEmptyText = this.title;
        if ((dirtyFlags & 0x3L) != 0L) {
            // Only a non-null empty title counts as empty: a null title leaves the flag false and
            // clears the TextView with null, while an empty one selects the string resource.
            textIsNotEmptyTextContainsTSlashNEmpty = textIsNotEmptyText != null ? textIsNotEmptyText.isEmpty() : false;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= textIsNotEmptyTextContainsTSlashNEmpty ? 0x8L : 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            text = textIsNotEmptyTextContainsTSlashNEmpty ? this.textView.getResources().getString(2131755375) : textIsNotEmptyText;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing into them; bit 0x2 lies inside the 0x3
            // mask, so the next executeBindings rewrites the text whatever else was pending.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private InfoTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (FrameLayout) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.progress_layout, 2);
        viewIdMap.put(R.id.progress_bar, 3);
        viewIdMap.put(R.id.retry_text, 4);
    }
}
