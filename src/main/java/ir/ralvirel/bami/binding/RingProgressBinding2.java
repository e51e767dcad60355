/*
 * Binds a ring progress layout that has no variables and observes nothing. Its views, two images,
 * the ring progress bar and a text view, are found by id and given to the superclass. The only
 * state is one dirty bit, which invalidateAll sets and executeBindings clears.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class RingProgressBinding2 extends RingProgressBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps four view ids to slots 1 to 4. Slot 0 is the root layout, found by its tag.
        sViewsWithIds.put(2131296875, 1);
        sViewsWithIds.put(2131297114, 2);
        sViewsWithIds.put(2131296876, 3);
        sViewsWithIds.put(2131297378, 4);
    }
    // views
    private final LinearLayout rootLayout;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public RingProgressBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RingProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. Slots are passed in the superclass's parameter order, 1, 3, 2, 4,
        // not in slot order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (RingProgressBar) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough to mark the single pass the layout needs.
            dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to bind, so the pass only clears the bit, which makes
            // hasPendingBindings false again.
            this.dirtyFlags = 0;
        }
    }
}
