/*
 * Shows a Choice as an image with its number as text and marks the root view selected while the
 * choice is checked. Each of the three setters stores its value, sets its own dirty bit (choice 1,
 * selected 2, index 4) and requests a rebind, and invalidateAll sets bit 8. executeBindings
 * refreshes the image and the selection when bit 1 or 8 is set, and the number when bit 4 or 8 is
 * set.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Choice;
import ir.ralvirel.bami.util.binding.ImageBindings;

/**
 * A quiz choice shown as an image with its number; the root is selected while the choice is checked.
 */
public class ItemChoiceImageBinding extends ChoiceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the image and the number text take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.text_view, 2);
    }
    /**
     * All bits set until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemChoiceImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemChoiceImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        // The views are already held in fields, so their layout tags are cleared.
        this.imageView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both masks used by executeBindings (0x9 and 0xc), so a full rebind
            // refreshes the image, the selection and the number.
            mDirtyFlags = 0x8L;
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
    public void setChoice(Choice choice) {
        this.mChoice = choice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.choice);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setIndex(Integer index) {
        this.mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Choice choice = mChoice;
        String asset = null;
        boolean checked = false;
        // The choice is read only when its bit or the full bit is set, and only if it is non-null.
        if ((dirtyFlags & 0x9L) != 0 && choice != null) {
            asset = choice.getAsset();
            checked = choice.isChecked();
        }
        // Example: setChoice(null) leaves flags 0x1; the read above is skipped, and this block
        // still loads a null asset and deselects the root.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindings.loadImage(this.imageView, asset);
            getRoot().setSelected(checked);
        }
        // 0xc is bits 4 and 8; an index of 2 shows "2", and a null index shows null text.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textView, mIndex == null ? null : String.valueOf(mIndex));
        }
    }
}
