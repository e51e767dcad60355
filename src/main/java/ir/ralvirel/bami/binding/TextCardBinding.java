/*
 * Shows one string in a card's label. setText stores it, sets dirty bit 1 and requests a rebind.
 * executeBindings writes it to the label whenever bit 1 or the invalidation bit 2 is set.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextCardBinding extends TextItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final CardView mCard;

    static {
        // Two views with ids but no expressions fill slots 2 and 3 and are passed on as the
        // FrameLayout and the image view.
        sViewsWithIds.put(2131296527, 2);
        sViewsWithIds.put(2131296872, 3);
    }

    public TextCardBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the card root in slot 0, the label in slot 1, and the two id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, (IncludedLayouts) sIncludes, sViewsWithIds));
    }

    private TextCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[2], (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[3]);
        this.label.setTag(null);
        this.mCard = (CardView) bindings[0];
        // The root card is kept here because the superclass constructor does not take it.
        this.mCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so invalidation rewrites the label even if setText was
            // never called, in that case with a null text.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.text;
        // 3 = text bit 1 plus invalidation bit 2. The string is passed unchanged, null included.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.label, title);
        }
    }
}
