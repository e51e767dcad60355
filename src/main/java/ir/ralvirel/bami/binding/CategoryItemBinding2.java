/*
 * Binds a Category onto a card holding an image and two texts. setCategory stores the value and
 * marks bit 0x1, invalidateAll marks bit 0x2, and both request a rebind. executeBindings takes and
 * clears the flags under the lock. When either bit is set, it reads featureAvatar, title and
 * description and pushes them into the views, with the avatar going through
 * ImageBindings.loadPlaceholderImage. A null category sends null to every view.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class CategoryItemBinding2 extends CategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public CategoryItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found by binding tag because sViewsWithIds is null: the CardView root at
        // 0, then the image and the two texts at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4 , sIncludes, sViewsWithIds));
    }
    private CategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (CardView) bindings[0]
            , (TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.cardView.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. Because executeBindings tests mask 0x3, a full
                // refresh rebinds exactly as it does after setCategory.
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
    public void setCategory(@Nullable Category Category) {
        this.category = Category;
        synchronized(this) {
            // ORs in 0x1 so a pending full refresh is kept; right after construction, the flags go
            // from 0x2 to 0x3.
            dirtyFlags |= 0x1L;
        }
        // Tells property listeners that this binding's category property changed, using its
        // numeric property id.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The category is a plain object and is not observed, so edits inside it show only after
        // another setCategory or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and resetting it under the lock means a setCategory that runs
            // during this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String categoryFeatureAvatar = null;
        // Read once into a local, so the whole pass works on one category even if the field is
        // replaced meanwhile.
        Category category = this.category;
        java.lang.String categoryDescription = null;
        java.lang.String categoryTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (category != null) {
                    // read category.featureAvatar
                    categoryFeatureAvatar = category.getFeatureAvatar();
                    // read category.title
                    categoryTitle = category.getTitle();
                    // read category.description
                    categoryDescription = category.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged. The
            // avatar string is handed to ImageBindings.loadPlaceholderImage, null included.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, categoryDescription);
            ImageBindings.loadPlaceholderImage(this.iconImage, categoryFeatureAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, categoryTitle);
        }
    }
}
