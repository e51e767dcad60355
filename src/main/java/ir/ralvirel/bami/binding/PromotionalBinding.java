/*
 * Binds a promotion item layout to a PromotionalContainer by loading the container's image into
 * the background view. No observable is registered, so only setPromotion or invalidateAll marks
 * the binding dirty. Later changes inside the container are not picked up until setPromotion is
 * called again.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class PromotionalBinding extends PromotionalItemBinding2  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps one view id to slot 2. Slot 0 is the root and slot 1 the background, both found by
        // tag.
        sViewsWithIds.put(2131297152, 2);
    }
    // views
    private final ConstraintLayout rootLayout;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public PromotionalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PromotionalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing inside the promotion is observed.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.background.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits are 0x1 for a new promotion and 0x2 for a full invalidation. Both lie in the
            // 0x3 mask, so either reloads the image.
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
    public void setPromotion(PromotionalContainer Promotion) {
        this.promotion = Promotion;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change and then requests a rebind, which loads the
        // image on the next pass.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no local field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock, so a setPromotion arriving during the pass keeps its
            // bit.
            this.dirtyFlags = 0;
        }
        String promotionImg = null;
        PromotionalContainer promotion = this.promotion;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null promotion, promotionImg stays null and is still passed to the
                // loader.
                if (promotion != null) {
                    // read promotion.img
                    promotionImg = promotion.getImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The view and the possibly null URL go to ImageBindings.loadPlaceholderImage, which
            // runs on every dirty pass.
            ImageBindings.loadPlaceholderImage(this.background, promotionImg);
        }
    }
}
