/*
 * Binds one LocalVideo to a row by writing its title into the label text view. setItem stores the
 * item and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes the mask and updates
 * the label when either bit is set. Four views are mapped: the cover and the shadow through the id
 * map, and the label and the root layout through binding tags.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.local.database.entity.LocalVideo;

public class ItemBinding2 extends ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray idViews;

    static {
        // Slot 2 is the cover, cast to ConstraintLayout, and slot 3 is the shadow, cast to
        // ImageView. Slots 0 and 1 come from binding tags.
        idViews = new SparseIntArray();
        idViews.put(R.id.cover, 2);
        idViews.put(R.id.shadow, 3);
    }

    /**
     * Dirty mask: 0x1 means the item changed and 0x2 means a full refresh. The initial -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long dirtyBits = -1;

    public ItemBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Fills a four-slot array that the private constructor casts by index. The casts must
        // match the view types in the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
                idViews));
    }

    @Override
    public void setItem(@Nullable LocalVideo item) {
        this.item = item;
        synchronized (this) {
            dirtyBits |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            // Copying and clearing under the lock keeps any setItem call made during the pass for
            // the next rebind.
            dirtyBits = this.dirtyBits;
            this.dirtyBits = 0;
        }
        LocalVideo item = this.item;
        String itemTitle = null;

        if ((dirtyBits & 0x3L) != 0) {

            // A null item leaves the title null, so the label is set to null.
            if (item != null) {
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyBits & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, itemTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x2, which still passes the 0x3 test, so the current item is
            // re-read.
            dirtyBits = 0x2L;
        }
        super.requestRebind();
    }

    private ItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // Only the tag-mapped label and layout had binding tags to clear. The cover and the shadow
        // were found by id.
        this.label.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so nothing is observed.
        return false;
    }

}
