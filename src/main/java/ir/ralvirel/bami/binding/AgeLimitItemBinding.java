/*
 * Binds an AgeLimit and a selected flag onto a single RadioButton that is the layout's root. The
 * setters store their value, set a dirty bit and request a rebind. executeBindings then snapshots
 * and clears the bits under the lock and updates only what the set bits cover: the title and
 * checked state follow the age limit, and the text colour follows the selection. Bit 1 marks the
 * age limit, bit 2 the selection and bit 4 a full refresh from invalidateAll, so a full pass
 * refreshes everything.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.data.model.AgeLimit;

public class AgeLimitItemBinding extends AbstractAgeLimitBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as all ones so the binding counts as pending until the constructor's invalidateAll
     * narrows it to the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public AgeLimitItemBinding(DataBindingComponent bindingComponent, View root) {
        // Only one slot is mapped, the root, because there are no included layouts and no views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, sViewsWithIds));
    }

    private AgeLimitItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RadioButton) bindings[0]);
        // Clears the tag that mapBindings used to find the bound view.
        this.radioButton.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone is enough because both masks in executeBindings (5 and 6) contain it, so
            // the next pass rebinds the title, checked state and colour.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public void setAgeLimit(AgeLimit ageLimit) {
        this.ageLimit = ageLimit;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and nothing can report a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized(this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AgeLimit ageLimit = this.ageLimit;
        String radioButtonRadioButtonAttrStringAgeLimitGetTitleAgeLimitGetTitle = null;
        Boolean selected = this.selected;
        int radioButtonTextColor = 0;
        boolean ageLimitSet;
        // Runs when the age limit changed or a full refresh is pending. A null AgeLimit leaves the
        // title null and the button unchecked.
        if ((dirtyFlag & 5L) != 0L && ageLimit != null) {
            radioButtonRadioButtonAttrStringAgeLimitGetTitleAgeLimitGetTitle = ageLimit.getTitle();
            ageLimitSet = ageLimit.isSet();
        } else {
            ageLimitSet = false;
        }

        long selectedFlags = dirtyFlag & 6L;
        if (selectedFlags != 0L) {
            // A null Boolean unboxes to false, so an unset selection uses the second colour.
            // Example: setSelected(TRUE) leaves only bit 2 set; 2 & 5 is zero, so the title and
            // checked state are skipped and only the colour is reapplied, from the first resource.
            boolean selectedSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedFlags != 0L) {
                dirtyFlag |= selectedSelected ? 16L : 8L;
            }

            RadioButton colorView;
            int colorId;
            if (selectedSelected) {
                colorView = this.radioButton;
                colorId = 2131034367;
            } else {
                colorView = this.radioButton;
                colorId = 2131034146;
            }
            radioButtonTextColor = ViewDataBinding.getColorFromResource(colorView, colorId);
        }

        if ((6L & dirtyFlag) != 0L) {
            this.radioButton.setTextColor(radioButtonTextColor);
        }

        if ((dirtyFlag & 5L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, ageLimitSet);
            TextViewBindingAdapter.setText(this.radioButton, radioButtonRadioButtonAttrStringAgeLimitGetTitleAgeLimitGetTitle);
        }
    }
}
