/*
 * Binds a layout of an edit text between two buttons that has no variables and observes nothing.
 * Its only state is the dirty bit. invalidateAll sets it and executeBindings clears it, so
 * hasPendingBindings is true only between the two. The three views come from the id table and go
 * to the superclass.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InputButtonsBinding extends ButtonEditBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps three view ids to slots 1 to 3. Slot 0 is the root layout, found by its tag.
        sViewsWithIds.put(2131297033, 1);
        sViewsWithIds.put(2131296460, 2);
        sViewsWithIds.put(2131297188, 3);
    }
    // views
    private final LinearLayout rootLayout;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public InputButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InputButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing is registered and onFieldChange is never needed. Slots
        // 2, 1 and 3 are passed in the superclass's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (EditText) bindings[1]
                , (Button) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit marks the layout as needing its one pass.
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
        // Returns false for every field, since no observable is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate: clearing the bit is the whole pass.
            this.dirtyFlags = 0;
        }
    }
}
