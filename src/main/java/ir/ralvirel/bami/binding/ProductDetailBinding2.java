/*
 * Fills the product card declared by ProductCardBinding3 from a Product. The avatar and feature
 * avatar hdpi images go into the two image views. The description, rank, name and total view count
 * go into the four TextViews after passing through product.convertEnglishTOPersian. setProduct ORs
 * bit 0x1 into dirtyFlags and requests a rebind, invalidateAll sets bit 0x2, and executeBindings
 * takes and clears the bits under the lock and rewrites all six views whenever either bit is set.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Avatar;
import ir.ralvirel.bami.data.model.FeatureAvatar;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class ProductDetailBinding2 extends ProductCardBinding3 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    // Bit set of the bindings that still have to be re-evaluated
    private long dirtyFlags = -1L;

    public ProductDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The root is mapped into 10 slots; viewIdMap fills slots 7 to 9 and the rest come from
        // layout tags before the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    @Override
    public void setProduct(Product Product) {
        this.mProduct = Product;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String productFeatureAvatarHdpi = null;
        String cardViewTvDescriptionGetContextGetStringR1Product = null;
        String productAvatarHdpi = null;
        String cardViewTvRankGetContextGetStringR2Product = null;
        String cardViewTvTitleGetContextGetStringR3Product = null;
        String cardViewTvTotalPlayGetContextGetStringR4Product = null;
        Product product = this.mProduct;
        Avatar productAvatar = null;
        FeatureAvatar productFeatureAvatar = null;
        String productDescriptionToString = null;
        Double productRank = null;
        String productRankToString = null;
        String productNameToString = null;
        Integer productTotalView = null;
        String productTotalViewToString = null;
        if ((dirtyFlags & 0x3L) != 0L) {
            String productName = null;
            String productDescription = null;
            // With a null product every raw value and every converted string stays null, so all
            // four TextViews are cleared and both image loaders get null.
            if (product != null) {
                productName = product.getName();
                productRank = product.getRank();
                productTotalView = product.getTotalView();
                productAvatar = product.getAvatar();
                productDescription = product.getDescription();
                productFeatureAvatar = product.getFeatureAvatar();
            }
            if (product != null) {
                productDescriptionToString = product.convertEnglishTOPersian(productDescription);
                // The rank and view count are not formatted here; their text form comes entirely
                // from convertEnglishTOPersian.
                productRankToString = product.convertEnglishTOPersian(productRank);
                productNameToString = product.convertEnglishTOPersian(productName);
                productTotalViewToString = product.convertEnglishTOPersian(productTotalView);
            }
            // Each image URL is read only when its avatar object exists; a product without an
            // avatar or feature avatar passes null to loadPlaceholderImage for that view.
            if (productAvatar != null) {
                productAvatarHdpi = productAvatar.getHdpi();
            }
            if (productFeatureAvatar != null) {
                productFeatureAvatarHdpi = productFeatureAvatar.getHdpi();
            }
            // The title gets the converted name, total play gets the view count, description gets
            // the description and rank gets the rank.
            cardViewTvTitleGetContextGetStringR3Product = productNameToString;
            cardViewTvTotalPlayGetContextGetStringR4Product = productTotalViewToString;
            cardViewTvDescriptionGetContextGetStringR1Product = productDescriptionToString;
            cardViewTvRankGetContextGetStringR2Product = productRankToString;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // cardViewGTop receives the avatar image and cardViewImageView the feature avatar
            // image.
            ImageBindings.loadPlaceholderImage(this.cardViewGTop, productAvatarHdpi);
            ImageBindings.loadPlaceholderImage(this.cardViewImageView, productFeatureAvatarHdpi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardViewTvDescription, cardViewTvDescriptionGetContextGetStringR1Product);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardViewTvRank, cardViewTvRankGetContextGetStringR2Product);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardViewTvTitle, cardViewTvTitleGetContextGetStringR3Product);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardViewTvTotalPlay, cardViewTvTotalPlayGetContextGetStringR4Product);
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
            // Bit 0x2 is inside the 0x3 mask, so after construction or any invalidateAll call the
            // whole card is rebound.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is never a field
        // change to handle.
        return false;
    }

    private ProductDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 8 and 9 are the CardView and two ImageViews that the superclass constructor
        // accepts but does not keep; slot 0, the FrameLayout, becomes container.
        super(bindingComponent, root, 0, (CardView) bindings[7], (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[4], (ImageView) bindings[8], (TextView) bindings[5], (TextView) bindings[3], (ImageView) bindings[9], (TextView) bindings[6], (FrameLayout) bindings[0]);
        this.cardViewGTop.setTag(null);
        this.cardViewImageView.setTag(null);
        this.cardViewTvDescription.setTag(null);
        this.cardViewTvRank.setTag(null);
        this.cardViewTvTitle.setTag(null);
        this.cardViewTvTotalPlay.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.card_view, 7);
        viewIdMap.put(R.id.card_view_g_top, 8);
        viewIdMap.put(R.id.card_view_g_bottom, 9);
    }
}
