/*
 * Shows a Choice as an icon, its text in the title and its position in the subtitle, and marks the
 * root selected while the choice is checked. The choice, selected and position setters set bits 1,
 * 2 and 4 and request a rebind, and invalidateAll sets bit 8. executeBindings copies and clears
 * the flags, then updates the icon, title and selection under mask 0x9 and the subtitle under mask
 * 0xc.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Choice;
import ir.ralvirel.bami.util.binding.ImageBindings;

/**
 * A quiz choice shown as an image, its text and its number; the root is selected while the choice is checked.
 */
public class ItemChoiceTextImageBinding extends ChoiceBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The guideline takes slot 1 but gets no value; icon, title and subtitle take slots 2 to
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
    }
    /**
     * All bits set until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemChoiceTextImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemChoiceTextImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (ImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        // The three bound views are already held in fields, so their layout tags are cleared.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 belongs to both masks, so it forces the whole of executeBindings.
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
    public void setPosition(Integer position) {
        // The position feeds only the subtitle, through bit 4 in mask 0xc.
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so every field change is answered with no rebind.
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
        String text = null;
        boolean checked = false;
        // Asset, text and checked are read together only when the choice or full bit is set and
        // the choice is non-null.
        if ((dirtyFlags & 0x9L) != 0 && choice != null) {
            asset = choice.getAsset();
            text = choice.getText();
            checked = choice.isChecked();
        }
        // Example: setChoice(null) gives flags 0x1, so the icon gets a null asset, the title null
        // text and the root is deselected.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindings.loadImage(this.icon, asset);
            TextViewBindingAdapter.setText(this.titleText, text);
            getRoot().setSelected(checked);
        }
        // Example: setPosition(0) sets 0x4, so the subtitle shows "0"; a null position shows null
        // text.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, mPosition == null ? null : String.valueOf(mPosition));
        }
    }
}
