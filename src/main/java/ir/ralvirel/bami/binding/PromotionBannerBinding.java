/*
 * Binds a PromotionalContainer to a banner layout by loading the promotion's image into the image
 * view through ImageBindings.loadPlaceholderImage. The promotion is a plain variable, not an
 * observable, so only setPromotion or invalidateAll leads to a refresh.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class PromotionBannerBinding extends PromotionBaseBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // 1: promotion, 2: invalidate all
    private long mDirtyFlags;

    @Override
    public void setPromotion(PromotionalContainer promotion) {
        this.promotion = promotion;
        synchronized (this) {
            // Bit 1 and invalidateAll's bit 2 both fall within mask 3, so either one reloads the
            // image.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PromotionalContainer promotion = this.promotion;
        final long n = mDirtyFlags & 0x3L;
        String img = null;
        // With a null promotion, img stays null and is still passed to loadPlaceholderImage below.
        if (n != 0L && promotion != null) {
            img = promotion.getImg();
        }
        if (n != 0L) {
            ImageBindings.loadPlaceholderImage(this.imageView, img);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 matches mask 3, so the first pass after construction loads the image.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public PromotionBannerBinding(DataBindingComponent bindingComponent, final View view) {
        // 3 slots: root, image view and the gradient view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, PromotionBannerBinding.sIncludes, PromotionBannerBinding.sViewsWithIds));
    }

    private PromotionBannerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 0 observable slots, so no change callback is expected.
        super(bindingComponent, view, 0, (ImageView)array[1], (ConstraintLayout)array[0], (ImageView)array[2]);
        this.mDirtyFlags = -1L;
        this.imageView.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * No observables are registered, so every callback returns false and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.gradient, 2);
    }
}
