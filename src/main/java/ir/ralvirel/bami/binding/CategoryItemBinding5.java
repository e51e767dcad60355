/*
 * Binds one Category to a row that holds a container, an icon image and a title text. setCategory
 * stores the model and sets bit 0x1, and invalidateAll sets bit 0x2; each then requests a rebind.
 * executeBindings later takes the dirty mask and pushes the avatar into the icon and the title
 * into the text view. The mask is only read and written under the instance lock.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class CategoryItemBinding5 extends CategoryItemBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray idViews = null;

    /**
     * Dirty mask: 0x1 means the category changed and 0x2 means a full refresh. Starting at -1 sets
     * every bit, so the binding reports pending work from the start.
     */
    private long dirtyBits = -1;

    public CategoryItemBinding5(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Fills a three-slot array from the root. There is no id map, so every slot must come from
        // a view's binding tag. The private constructor then picks the views out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts,
                idViews));
    }

    @Override
    public void setCategory(@Nullable Category category) {
        this.category = category;
        synchronized (this) {
            dirtyBits |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyBits;
        // Copying and clearing under the lock means a setCategory call that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyBits = this.dirtyBits;
            this.dirtyBits = 0;
        }
        Category category = this.category;
        String categoryAvatar = null;
        String categoryTitle = null;

        if ((dirtyBits & 0x3L) != 0) {

            // A null category leaves both values null, so the icon receives a null avatar and the
            // title is set to null.
            if (category != null) {
                categoryAvatar = category.getAvatar();
                categoryTitle = category.getTitle();
            }
        }
        if ((dirtyBits & 0x3L) != 0) {
            ImageBindings.loadPlaceholderImage(this.icon, categoryAvatar);
            TextViewBindingAdapter.setText(this.title, categoryTitle);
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
            // This assigns the mask rather than OR-ing into it, which drops a pending 0x1. Bit 0x2
            // alone still passes the 0x3 test, so the current category is re-read anyway.
            dirtyBits = 0x2L;
        }
        super.requestRebind();
    }

    private CategoryItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings relied on and attaches this binding to the root.
        // invalidateAll then makes the first executeBindings fill both views.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so no observable is registered and no field change can
        // arrive.
        return false;
    }
}
