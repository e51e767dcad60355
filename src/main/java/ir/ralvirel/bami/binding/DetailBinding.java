/*
 * Concrete binding for the product detail card. The public constructor uses the id table to map
 * the inflated tree into fifteen slots, and the private constructor casts each slot into the
 * DetailBaseBinding constructor. No variables or fields are observed, so the dirty flags only mark
 * that a pass is pending, and executeBindings clears them without touching any view.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

public class DetailBinding extends DetailBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts emptyIds = null;
    /**
     * Assigns view ids to slots 1 to 14. Slot 0 is the root CardView, so mapBindings is asked for
     * 15 slots.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131296627, 1);
        VIEWS_WITH_IDS.put(2131296395, 2);
        VIEWS_WITH_IDS.put(2131296561, 3);
        VIEWS_WITH_IDS.put(2131297117, 4);
        VIEWS_WITH_IDS.put(2131296562, 5);
        VIEWS_WITH_IDS.put(2131296787, 6);
        VIEWS_WITH_IDS.put(2131296603, 7);
        VIEWS_WITH_IDS.put(2131296604, 8);
        VIEWS_WITH_IDS.put(2131296605, 9);
        VIEWS_WITH_IDS.put(2131296948, 10);
        VIEWS_WITH_IDS.put(2131296606, 11);
        VIEWS_WITH_IDS.put(2131296607, 12);
        VIEWS_WITH_IDS.put(2131296608, 13);
        VIEWS_WITH_IDS.put(2131296625, 14);
    }

    private long mDirtyFlags = -1L;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, emptyIds, VIEWS_WITH_IDS));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the root
        // CardView in slot 0 is the eleventh argument. A slot holding a view of a different type
        // fails its cast with a ClassCastException at construction.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (Button) bindings[14]
                , (CardView) bindings[0]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[4]
        );
        // imageCard is the base field filled from slot 0, the root. Its tag is cleared after
        // mapping, and setRootTag then attaches this binding to the root view.
        this.imageCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets. Any non-zero value makes
                // hasPendingBindings return true until executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(ProductDetailViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
            return;
        }
    }
}
