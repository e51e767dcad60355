/*
 * Binds a product card. setProduct stores the product and marks bit 0x1. executeBindings passes
 * the avatar's hdpi URL to ImageBindings.loadPlaceholderImage and sets the title to the product's
 * name after product.convertEnglishTOPersian.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Avatar;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.binding.ImageBindings;

/**
 * A product card: its avatar and its name.
 */
public class CategoryHomeItemNormalBinding extends ProductCardBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    private long mDirtyFlags = -1L;

    public CategoryHomeItemNormalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryHomeItemNormalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Once mapBindings has found the views, their tags are cleared to null.
        this.container.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = this.product;
        String avatarHdpi = null;
        String name = null;
        // The mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 is
        // non-zero, so the first pass binds. A later setProduct leaves 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0 && product != null) {
            Avatar avatar = product.getAvatar();
            // A null avatar leaves avatarHdpi null, while the name is still read.
            avatarHdpi = avatar != null ? avatar.getHdpi() : null;
            name = product.convertEnglishTOPersian(product.getName());
        }
        // The views are written whenever the mask matches, even for a null product. A card set to
        // null therefore gets a null image and null text rather than keeping the previous
        // product's values.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadPlaceholderImage(this.image, avatarHdpi);
            TextViewBindingAdapter.setText(this.title, name);
        }
    }
}
