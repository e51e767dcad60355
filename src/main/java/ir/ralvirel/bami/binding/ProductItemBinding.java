/*
 * Concrete binding for a list row that shows a LocalMusic entity, with its clip art in the image
 * view and its title in the title view. setEntity stores the entity and marks bit 0 dirty, and
 * invalidateAll marks bit 1. executeBindings takes and clears the flags under the lock before
 * applying the values, so each pass works from one snapshot.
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

import ir.ralvirel.bami.data.local.database.entity.LocalMusic;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class ProductItemBinding extends EntityItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id, so mapBindings fills the three slots from the layout's tags. Per
     * the casts below, slot 0 is the root container, slot 1 the image and slot 2 the title.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[0]);
        // Clearing the tags after mapping stops the views from carrying the layout's binding tag
        // strings.
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings populate both views even
        // before setEntity is called.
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
    public void setEntity(LocalMusic Entity) {
        this.entity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The entity is a plain object with no registered observers, so no field change can be
        // reported and the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String entityTitle = null;
        LocalMusic entity = this.entity;
        String entityClipArt = null;

        // Mask 0x3 covers bit 0 (entity) and bit 1 (invalidate all). For example, flags 0x1 after
        // setEntity trigger the read and the view update.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity leaves both strings null, so the image loader and setText receive
            // null.
            if (entity != null) {
                // read entity.title
                entityTitle = entity.getTitle();
                // read entity.clipArt
                entityClipArt = entity.getClipArt();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(this.imageView, entityClipArt);
            TextViewBindingAdapter.setText(this.titleView, entityTitle);
        }
    }

    // bit 0: entity, bit 1: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
