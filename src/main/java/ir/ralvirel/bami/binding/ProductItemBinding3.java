/*
 * Binds one Product into a row made of a product image and a name text. setProduct and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, reads the avatar's hdpi image URL and the product name converted through the
 * product's convertEnglishTOPersian, and writes both views. Only the reference passed to
 * setProduct is tracked, so edits inside a product need another setProduct or invalidateAll.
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

import ir.ralvirel.bami.data.model.Avatar;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class ProductItemBinding3 extends BaseProductItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set so that work is pending before the first bind; after that, 0x1
     * means a new product and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public ProductItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Three tagged view slots: index 0 is the root layout, 1 the image and 2 the name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.productImage.setTag(null);
        this.rootLayout.setTag(null);
        this.productName.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setProduct(Product product) {
        this.product = product;
        synchronized (this) {
            // The OR keeps a pending full invalidation set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String productNameConvertEnglishTOPersian = null;
        String productAvatarHdpi = null;
        Product product = this.product;

        // The null checks cascade. A null product leaves the avatar, the name and the converted
        // name null. A product without an avatar gives a null image URL, which is still passed to
        // loadPlaceholderImage.
        if ((dirtyFlags & 0x3L) != 0) {
            Avatar productAvatar = null;
            String productName = null;

            if (product != null) {
                productAvatar = product.getAvatar();
                productName = product.getName();
            }

            if (productAvatar != null) {
                productAvatarHdpi = productAvatar.getHdpi();
            }

            if (product != null) {
                // The product converts its own raw name; with a null product the text view is
                // given null.
                productNameConvertEnglishTOPersian = product.convertEnglishTOPersian(productName);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadPlaceholderImage(this.productImage, productAvatarHdpi);
            TextViewBindingAdapter.setText(this.productName, productNameConvertEnglishTOPersian);
        }
    }
}
