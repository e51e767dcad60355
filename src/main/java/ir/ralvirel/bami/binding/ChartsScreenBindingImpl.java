/*
 * Concrete binding for the charts screen. The public constructor maps the inflated view tree into
 * a seven-slot array, and the private one casts those slots into the ChartsBinding constructor. It
 * observes no fields and binds no expressions, so its dirty flag only records that a pass is due,
 * and executeBindings just clears it.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

import ir.ralvirel.bami.R;

public class ChartsScreenBindingImpl extends ChartsBinding  {

    private static final ViewDataBinding.IncludedLayouts emptyIds = null;
    /**
     * Maps view ids to array slots 1 to 6 for mapBindings; slot 0 is left for the root, which is
     * why 7 slots are requested.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.title, 1);
        VIEWS_WITH_IDS.put(2131297281, 2);
        VIEWS_WITH_IDS.put(2131297354, 3);
        VIEWS_WITH_IDS.put(2131297449, 4);
        VIEWS_WITH_IDS.put(2131297002, 5);
        VIEWS_WITH_IDS.put(2131297293, 6);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ChartsScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, emptyIds, VIEWS_WITH_IDS));
    }

    private ChartsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The arguments follow the
        // ChartsBinding parameter order, not slot order, so chart1 comes from slot 5 and title
        // from slot 1.
        super(bindingComponent, root, 0
                , (BarChart) bindings[5]
                , (TabLayout) bindings[2]
                , (BarChart) bindings[6]
                , (TextView) bindings[1]
                , (BarChart) bindings[3]
                , (BarChart) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then attaches this binding to the root
        // view so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
