/*
 * Binds a PromotionalContainer to a single banner ImageView by loading the model's image through
 * ImageBindings.loadPlaceholderImage. setPromotional stores the model in banner, sets bit 0x1 and
 * requests a rebind; invalidateAll sets the refresh bit 0x2. executeBindings copies and clears the
 * flags. On either bit, it passes the image value to the loader, or null when no model is set.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class PromotionalItemBindingImpl extends PromotionalBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public PromotionalItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps one bound view, index 0, which the private constructor casts to ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PromotionalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[0]
        );
        this.bannerImage.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPromotional(PromotionalContainer Promotional) {
        this.banner = Promotional;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromotionalContainer promotional = this.banner;
        String promotionalGetImg = null;

        // Bits 0x1 and 0x2 share this mask, so a new model and a full refresh run the same image
        // load.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no model, the loader still runs and receives a null image value.
            if (promotional != null) {
                promotionalGetImg = promotional.getImg();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindings.loadPlaceholderImage(this.bannerImage, promotionalGetImg);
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
            // Replaces the pending bits with 0x2, so the next pass reloads the current banner even
            // if setPromotional was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
