/*
 * Binds a layout of an image and four text views inside a ConstraintLayout root. The public
 * constructor collects six views with mapBindings, passes five to BaseTextPairBinding and keeps
 * the root itself. Nothing is observed, so executeBindings only resets the dirty flag that
 * invalidateAll sets.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class TextPairBinding2 extends BaseTextPairBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 has no entry, so the root is found by its binding tag, and that tag is cleared in
        // the constructor.
        sViewsWithIds.put(2131296883, 1);
        sViewsWithIds.put(2131297396, 2);
        sViewsWithIds.put(R.id.topTextView, 3);
        sViewsWithIds.put(R.id.endTextView, 4);
        sViewsWithIds.put(R.id.startTextView, 5);
    }
    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public TextPairBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TextPairBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The arguments are not in slot order. BaseTextPairBinding's firstTextView ends up with
        // slot 5 (R.id.startTextView) and its secondTextView with slot 4 (R.id.endTextView).
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
        );
        // The root is kept here because BaseTextPairBinding has no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so the library can look it up from the view.
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
