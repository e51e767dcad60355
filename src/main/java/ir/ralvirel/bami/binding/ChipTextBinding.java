/*
 * Shows a SearchEntity's search text on a single Chip that is the layout root. setItem and
 * invalidateAll each mark a dirty bit and request a rebind. executeBindings then copies
 * getSearchText into the chip, or null when no item is set.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import ir.ralvirel.bami.data.local.database.search.SearchEntity;

public class ChipTextBinding extends ChipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public ChipTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the Chip at index 0, found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1 , sIncludes, sViewsWithIds));
    }
    private ChipTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Chip) bindings[0]
            );
        this.clipSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; together with 0x1 from setItem, it forms the mask 0x3
                // that executeBindings checks.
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
    public void setItem(@Nullable SearchEntity Item) {
        this.item = Item;
        synchronized(this) {
            // ORing keeps any pending refresh bit set.
            dirtyFlags |= 0x1L;
        }
        // Tells property listeners that the item property changed, using its numeric property id.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed, so edits to the same SearchEntity appear only after another
        // setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock, so a setItem during this pass stays
            // pending for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemSearchText = null;
        SearchEntity item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.searchText
                    itemSearchText = item.getSearchText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Chip is a TextView, so the text adapter applies; with no item, the text is set from
            // null, which leaves the chip empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clipSearch, itemSearchText);
        }
    }
}
