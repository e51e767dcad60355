/*
 * Binds one LockEntity to a card view. setItem stores the entity, marks it dirty and asks for a
 * rebind. executeBindings later loads the entity's product image into the image view and writes
 * its product name to the title. Dirty bit 1 tracks the item and bit 2 is set by invalidateAll, so
 * a change to either reruns both updates; every read and write of the flags is synchronized on the
 * binding.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.data.local.database.lock.LockEntity;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class CategoryItemBinding6 extends CardItemBinding2 {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Registers the one view that has an id but no expression at binding slot 3, which the
        // private constructor passes on as the last ImageView.
        sViewsWithIds.put(2131296940, 3);
    }

    public CategoryItemBinding6(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a four-slot array: slot 0 the card root, 1 the
        // image, 2 the title and 3 the id-only view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, (IncludedLayouts) sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding6(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (CardView) bindings[0], (TextView) bindings[2], (ImageView) bindings[3]);
        this.image.setTag(null);
        this.card.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first executeBindings fills the views even before setItem
        // is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(LockEntity item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 alone is enough to rebind both views, because mask 3 in executeBindings
            // includes it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String itemProductImage;
        String itemProductName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and cleared under the lock, so an item set during the pass
            // raises a fresh bit for the next one.
            this.mDirtyFlags = 0;
        }
        LockEntity item = this.item;
        // A null item, or a pass where neither bit 1 nor bit 2 is set, leaves both values null.
        // The views are only touched when mask 3 matched, so after invalidation with no item both
        // setters receive null.
        if ((3 & dirtyFlags) == 0 || item == null) {
            itemProductImage = null;
            itemProductName = null;
        } else {
            itemProductImage = item.getProductImage();
            itemProductName = item.getProductName();
        }
        if ((3 & dirtyFlags) != 0) {
            ImageBindings.loadImageWithoutAnimation(this.image, itemProductImage);
            TextViewBindingAdapter.setText(this.title, itemProductName);
        }
    }
}
