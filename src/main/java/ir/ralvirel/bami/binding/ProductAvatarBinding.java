/*
 * Fills a product grid item from one Product: the feature avatar image, a promotion grid list, a
 * like-state drawable, the user's avatar and the user's nickname. setProduct ORs bit 0x1 into
 * dirtyFlags and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under the lock; when either bit is set, it reads every value from the product
 * and pushes all five through binding adapters in one pass.
 */
package ir.ralvirel.bami.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.FeatureAvatar;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.data.model.UGCUser;
import ir.ralvirel.bami.util.binding.BindingAdapters;
import ir.ralvirel.bami.util.binding.ImageBindings;

import java.util.List;

public class ProductAvatarBinding extends ProductGridBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    /**
     * This view is kept in this class rather than passed to the superclass constructor, and it
     * receives the feature avatar's hdpi image.
     */
    private final ImageView likeIcon;
    // Bit set of the bindings that still have to be re-evaluated
    private long dirtyFlags = -1L;

    public ProductAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Scans the root into a 7-slot array; only the like_icon id is looked up through
        // viewIdMap, and the other slots come from layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    public void setProduct(Product product) {
        this.product = product;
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
        Drawable productIsFavoriteGetContextGetDrawableR2 = null;
        Product product = this.product;
        String productFeatureAvatarHdpi = null;
        boolean productIsFavorite = false;
        String userNickName = null;
        String userAvatar = null;
        List<PromotionalContainer> productPromotionalContainers = null;
        UGCUser productUser = null;
        FeatureAvatar productFeatureAvatar = null;
        if ((dirtyFlags & 0x3L) != 0L) {
            // With a null product every value stays null or false, so the adapters receive null
            // and the not-liked drawable is chosen.
            if (product != null) {
                productIsFavorite = product.isLiked();
                productPromotionalContainers = product.getPromotionalContainers();
                productFeatureAvatar = product.getFeatureAvatar();
                productUser = product.getUser();
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= productIsFavorite ? 0x8L : 0x4L;
            }
            // The drawable is picked by isLiked and resolved against the image view's context with
            // AppCompatResources, using one drawable resource for liked and the other for not
            // liked.
            productIsFavoriteGetContextGetDrawableR2 = productIsFavorite ? AppCompatResources.getDrawable(this.image.getContext(), 2131165565) : AppCompatResources.getDrawable(this.image.getContext(), 2131165564);
            if (productFeatureAvatar != null) {
                productFeatureAvatarHdpi = productFeatureAvatar.getHdpi();
            }
            // The avatar and nickname come from the product's user; a null user leaves both null
            // even when the product is set.
            if (productUser != null) {
                userAvatar = productUser.getAvatar();
                userNickName = productUser.getNickName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // All five views are updated together because 0x3 is the only mask, so any product
            // change rebinds the whole item.
            ImageBindings.loadPlaceholderImage(this.likeIcon, productFeatureAvatarHdpi);
            BindingAdapters.bindPromotionGrid(this.ugcDetailFileRv, productPromotionalContainers);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, productIsFavoriteGetContextGetDrawableR2);
            ImageBindings.loadImageFallback(this.badge, userAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, userNickName);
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
            // Bit 0x2 falls inside the 0x3 mask, so the first pass after construction binds every
            // view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ProductAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[5], (TextView) bindings[6], (ImageView) bindings[2], (TextView) bindings[3]);
        this.likeIcon = (ImageView) bindings[4];
        this.likeIcon.setTag(null);
        this.ugcDetailFileRv.setTag(null);
        this.root.setTag(null);
        this.image.setTag(null);
        this.badge.setTag(null);
        this.price.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.like_icon, 6);
    }
}
