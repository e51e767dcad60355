/*
 * Concrete binding that feeds a list of PromotionalContainer items into a ViewPager through
 * BindingAdapters.bindPromotionPager. setPromotions stores the list and marks bit 0, and
 * invalidateAll marks bit 1. executeBindings takes and clears the flags under the lock, then hands
 * the current list to the adapter when either bit is set.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

public class PromotionalSliderBinding extends PromotionPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // One view is found by id and fills slot 2, which the constructor passes on as an
        // ImageView. Slot 1 is the tagged ViewPager and slot 0 the root layout.
        sViewsWithIds.put(2131296495, 2);
    }

    /**
     * The root ConstraintLayout is held only here, since the superclass constructor takes just the
     * image and the pager.
     */
    private final ConstraintLayout rootLayout;

    public PromotionalSliderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PromotionalSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ViewPager) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass bind the pager even before any list is set.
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
    public void setPromotions(List<PromotionalContainer> Promotions) {
        this.promotions = Promotions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<PromotionalContainer> promotions = this.promotions;

        // Calling setPromotions(null) still sets bit 0, so the adapter is then called with a null
        // list.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindPromotionPager(this.viewPager, promotions);
        }
    }

    // bit 0: promotions, bit 1: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
