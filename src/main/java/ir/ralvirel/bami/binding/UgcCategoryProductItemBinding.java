/*
 * Binds a product card layout and loads the bound product's hdpi avatar into its image view.
 * setProduct stores the product, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the mask under the lock, then reloads the image when either bit
 * was set.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Avatar;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.binding.ImageBindings;

/**
 * A user-made product card showing the product avatar.
 */
public class UgcCategoryProductItemBinding extends ProductCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.product_image, 2);
    }
    /**
     * Starts fully set; invalidateAll in the constructor leaves only 0x2, so the first pass calls
     * the loader even before a product is set.
     */
    private long mDirtyFlags = -1L;

    public UgcCategoryProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the card at 1 and the image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UgcCategoryProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.productImage.setTag(null);
        setRootTag(root);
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
    public void setProduct(Product product) {
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing under the lock means a setProduct that arrives during this
            // pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = this.product;
        String avatarHdpi = null;
        // Either bit counts: after setProduct alone the mask is 0x1, and 0x1 & 0x3 is nonzero. A
        // null product or a null avatar leaves the URL null, and the loader is still called with
        // it.
        if ((dirtyFlags & 0x3L) != 0 && product != null) {
            Avatar avatar = product.getAvatar();
            avatarHdpi = avatar != null ? avatar.getHdpi() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadPlaceholderImage(this.productImage, avatarHdpi);
        }
    }
}
