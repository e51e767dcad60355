/*
 * Shows a Product in an item view. The product's name, passed through its convertEnglishTOPersian,
 * goes into the title. The hdpi URL of its feature avatar goes to
 * ImageBindings.loadPlaceholderImage for the image view. setProduct sets bit 0x1 and schedules a
 * rebind, and executeBindings clears the flags under the lock and recomputes both values whenever
 * any bit is set. No field of the product is observed, so edits to an already-bound Product appear
 * only after setProduct or invalidateAll.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class ProductBindingImpl extends ProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id, so mapBindings locates all three views through their binding
        // tags.
        sViewsWithIds = null;
    }

    // Pending bindings: 0x1 product, 0x2 everything
    private long mDirtyFlags = -1L;

    public ProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 container, 1 image, 2 title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe and this never asks for a
        // rebind.
        return false;
    }

    private ProductBindingImpl(@NonNull
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[2]);
        this.image.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Everything starts pending, so the first pass resets the image and title even before a
        // product is set.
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
    public void setProduct(@Nullable
    Product Product) {
        this.product = Product;
        synchronized (this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ir.ralvirel.bami.data.model.FeatureAvatar productFeatureAvatar = null;
        java.lang.String productConvertEnglishTOPersianProductName = null;
        java.lang.String productFeatureAvatarHdpi = null;
        java.lang.String productName = null;
        ir.ralvirel.bami.data.model.Product product = this.product;

        if ((dirtyFlags & 0x3L) != 0) {



                if (product != null) {
                    // read product.name
                    productName = product.getName();
                    // read product.featureAvatar
                    productFeatureAvatar = product.getFeatureAvatar();
                }


                // Skipped for a null product, which leaves the title null. Otherwise
                // convertEnglishTOPersian receives the name as read, which may itself be null.
                if (product != null) {
                    // read product.convertEnglishTOPersian(product.name)
                    productConvertEnglishTOPersianProductName = product.convertEnglishTOPersian(productName);
                }


                // A product without a feature avatar leaves the URL null, and that null is still
                // handed to loadPlaceholderImage.
                if (productFeatureAvatar != null) {
                    // read product.featureAvatar.hdpi
                    productFeatureAvatarHdpi = productFeatureAvatar.getHdpi();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Runs on every pass, including with null values, so clearing the product also
                // resets the image and the title.
                ImageBindings.loadPlaceholderImage(this.image, productFeatureAvatarHdpi);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, productConvertEnglishTOPersianProductName);
        }
    }
}
