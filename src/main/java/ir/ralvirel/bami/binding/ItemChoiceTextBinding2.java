/*
 * Shows a Choice's text with its number in a second text view and marks the root selected while
 * the choice is checked. The choice, selected and index setters set bits 1, 2 and 4 and request a
 * rebind, and invalidateAll sets bit 8. executeBindings updates the choice text and selection
 * under mask 0x9 and the number under mask 0xc, so each setter refreshes only its own views.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Choice;

/**
 * A quiz choice shown as text with its number; the root is selected while the choice is checked.
 */
public class ItemChoiceTextBinding2 extends ItemChoiceTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // choice_text takes slot 1 and holds the number; text takes slot 2 and holds the choice's
        // own text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choice_text, 1);
        sViewsWithIds.put(R.id.text, 2);
    }
    /**
     * All bits set until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemChoiceTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemChoiceTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        // Both views are already in fields, so their layout tags are cleared.
        this.choiceText.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside both 0x9 and 0xc, so the first pass fills every view.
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
        // No observable fields, so no field change is reported as needing a rebind.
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
        String text = null;
        boolean checked = false;
        // A null choice leaves text null and checked false.
        if ((dirtyFlags & 0x9L) != 0 && choice != null) {
            text = choice.getText();
            checked = choice.isChecked();
        }
        // Example: after setChoice(null) the flags are 0x1, so the text is cleared and the root
        // deselected even though the choice was never read.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.text, text);
            getRoot().setSelected(checked);
        }
        // Example: setIndex(3) sets 0x4, and 0x4 & 0xc is nonzero, so choice_text shows "3" while
        // the text and selection stay untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.choiceText, mIndex == null ? null : String.valueOf(mIndex));
        }
    }
}
