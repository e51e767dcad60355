/*
 * Binds a six-view promotional card layout. mapBindings finds the root, an image, a text view and
 * three guidelines, and hands them to BaseImageCardBinding. No model is bound, so after the
 * constructor tags the root and schedules a pass, executeBindings only resets the dirty flag.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class PromotionalCardBinding2 extends BaseImageCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 has no entry, so the root is found by its binding tag, and that tag is cleared
        // during construction.
        sViewsWithIds.put(2131296495, 1);
        sViewsWithIds.put(2131297338, 2);
        sViewsWithIds.put(R.id.bottomGuide, 3);
        sViewsWithIds.put(R.id.endGuide, 4);
        sViewsWithIds.put(R.id.startGuide, 5);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public PromotionalCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PromotionalCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slot 1 is the image, slots 3 to 5 are the bottom, end and start guidelines, and slot 2
        // is the text view. A localFieldCount of 0 means nothing is observed.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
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
