/*
 * Binds the age limit layout and keeps its list in step with the login view model. executeBindings
 * reads the view model's ageLimits LiveData, registers it in observed slot 0 and passes its
 * current value to BindingAdapters.bindAgeLimits. When that LiveData emits, onFieldChange marks
 * the binding dirty, and the rebind repeats the read, so the list follows each new value. A new
 * view model goes through the same path.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.AgeLimit;
import ir.ralvirel.bami.login.LoginViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

/**
 * The age limit step of sign-in: the age limits list, the password check box and the action button.
 */
public class AgeLimitBinding extends SelectionListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
        sViewsWithIds.put(R.id.edge_guideline, 4);
        sViewsWithIds.put(R.id.top_guideline, 5);
        sViewsWithIds.put(R.id.center_vertical_guideline, 6);
        sViewsWithIds.put(R.id.bottom_guideline1, 7);
        sViewsWithIds.put(R.id.check_box, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.action_button, 10);
    }
    private long mDirtyFlags = -1L;

    public AgeLimitBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AgeLimitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed slot, numbered 0, and the ageLimits LiveData is registered there.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (CheckBox) bindings[8]
                , (ProgressBar) bindings[9]
                , (Button) bindings[10]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate bit 0x2 is set here. The view model bit 0x1 is set by
            // setViewModel and onFieldChange.
            mDirtyFlags = 0x2L;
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
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model's age limits.
        synchronized (this) {
            // Any change reported for the single slot counts, whatever its fieldId. Returning true
            // asks the base class to schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Read without checking which dirty bit is set, so every pass rebinds the list.
        LiveData<List<AgeLimit>> ageLimits = viewModel != null ? viewModel.getAgeLimits() : null;
        // Registering null, or a different LiveData, drops the previous registration, so after a
        // view model switch the old one's values no longer trigger rebinds.
        updateLiveDataRegistration(0, ageLimits);
        // bindAgeLimits receives null when the view model or its LiveData is missing, or when the
        // LiveData has no value yet.
        BindingAdapters.bindAgeLimits(this.ageLimitRv, ageLimits != null ? ageLimits.getValue() : null);
    }
}
