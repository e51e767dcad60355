/*
 * Binds a Product onto a card. The subtitle text gets the product name passed through the
 * product's own convertEnglishTOPersian, and the badge image gets the hdpi entry of its
 * featureAvatar through ImageBindings.loadPlaceholderImage. Bit 0x1 is set by setProduct and 0x2
 * by invalidateAll, and executeBindings acts when either is set. A null product sends null to both
 * views, while a product without an avatar only nulls the image.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.FeatureAvatar;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class ProductItemBinding2 extends ProductThumbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three ids fill slots 3 to 5 of the bindings array.
        sViewsWithIds.put(R.id.placeholder_image, 3);
        sViewsWithIds.put(R.id.favorite_image, 4);
        sViewsWithIds.put(R.id.paid_image, 5);
    }
    private long dirtyFlags = -1L;

    public ProductItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the CardView root at 0, tagged views at 1 and 2, and the three id-mapped
        // views at 3 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6 , sIncludes, sViewsWithIds));
    }
    private ProductItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (CardView) bindings[0]
            , (TextView) bindings[2]
            );
        this.badgeImage.setTag(null);
        this.cardView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in mask 0x3, so a full refresh rebinds exactly as a new product does.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProduct(@Nullable Product Product) {
        this.product = Product;
        synchronized(this) {
            // ORing keeps a pending refresh, so right after construction the flags become 0x3.
            dirtyFlags |= 0x1L;
        }
        // Tells property listeners that the product property changed, using its numeric property
        // id.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The product is not observed, so in-place edits show only after another setProduct or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Takes the flags and clears them under the lock, so a setProduct during this pass
            // stays pending for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String productFeatureAvatarHdpi = null;
        FeatureAvatar productFeatureAvatar = null;
        java.lang.String productName = null;
        Product product = this.product;
        java.lang.String productConvertEnglishTOPersianProductName = null;

        // The name and avatar are read first and the name is converted afterward, so the
        // conversion works on the same name read in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
                if (product != null) {
                    // read product.name
                    productName = product.getName();
                    // read product.featureAvatar
                    productFeatureAvatar = product.getFeatureAvatar();
                }


                // For example, a product with name N and avatar A gives the subtitle
                // product.convertEnglishTOPersian(N) and the image string A.getHdpi().
                if (product != null) {
                        // read product.convertEnglishTOPersian(productName)
                        productConvertEnglishTOPersianProductName = product.convertEnglishTOPersian(productName);
                }
            // This single test covers both a null product and a product without an avatar, since
            // productFeatureAvatar stays null in either case.
            if(productFeatureAvatar != null) {
                // read product.featureAvatar.hdpi
                productFeatureAvatarHdpi = productFeatureAvatar.getHdpi();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views update together on mask 0x3.
            ImageBindings.loadPlaceholderImage(this.badgeImage, productFeatureAvatarHdpi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, productConvertEnglishTOPersianProductName);
        }
    }
}
