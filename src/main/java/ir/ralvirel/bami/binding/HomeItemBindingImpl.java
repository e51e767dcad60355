/*
 * Implements the HomeItemBinding contract with two dirty bits: 0x1 for a new item and 0x2 for a
 * full refresh. Both setHomeItem and invalidateAll request a rebind. Once either bit is set,
 * executeBindings reads the item a single time and updates the title and the list together.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.HomeItem;
import ir.ralvirel.bami.util.binding.BindingAdapters;

/**
 * Binds a HomeItem: its title goes into homeProductListTitleTextView and the whole item goes
 * into the list through BindingAdapters.bindHomeItem.
 */
public class HomeItemBindingImpl extends HomeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public HomeItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, found by binding tag: root LinearLayout 0, title 1, list 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3 , sIncludes, sViewsWithIds));
    }
    private HomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Tags are cleared after mapping; the views stay reachable through the fields.
        this.homeProductListTitleTextView.setTag(null);
        this.homeProductRecyclerView.setTag(null);
        this.rootLayout =  (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in mask 0x3, so a full refresh rebinds the same way setHomeItem does.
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
    public void setHomeItem(@Nullable HomeItem Item) {
        this.item = Item;
        synchronized(this) {
            // ORing keeps a pending refresh, so right after construction the flags become 0x3.
            dirtyFlags |= 0x1L;
        }
        // Tells property listeners that the home item property changed, using its numeric property
        // id.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The HomeItem is not observed, so in-place edits need another setHomeItem or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock, so a setHomeItem during this pass
            // stays pending for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        HomeItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // Both views update on the same bits; a null item gives a null title and passes null to
        // bindHomeItem.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeProductListTitleTextView, itemTitle);
            BindingAdapters.bindHomeItem(this.homeProductRecyclerView, item);
        }
    }
}
