/*
 * Concrete binding for a promotional card that loads a PromotionalContainer's image into the
 * thumbnail view with a placeholder. setPromotional stores the container and marks bit 0, and
 * invalidateAll marks bit 1. When either bit was set, executeBindings clears the flags under the
 * lock, reads the image and passes it to ImageBindings.loadPlaceholderImage.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class PromotionalCardBinding extends PromotionalItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // One view is located by id and lands in slot 2 of the three-slot bindings array. Slot 0
        // is the CardView root and slot 1 a tagged image view.
        sViewsWithIds.put(2131297082, 2);
    }

    /**
     * The root CardView is not passed to PromotionalItemBinding's constructor, so this class keeps
     * it and clears its tag itself.
     */
    private final CardView cardRoot;

    public PromotionalCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PromotionalCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass call the image loader even before
        // setPromotional is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setPromotional(PromotionalContainer Promotional) {
        this.promotional = Promotional;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so no change callback can
        // arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromotionalContainer promotional = this.promotional;
        String promotionalImg = null;

        // Mask 0x3 is bit 0 or bit 1: either a new container or a full invalidation reloads the
        // image.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null container, the loader still runs with a null image value.
            if (promotional != null) {
                // read promotional.img
                promotionalImg = promotional.getImg();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadPlaceholderImage(this.thumbnail, promotionalImg);
        }
    }

    // bit 0: promotional, bit 1: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
