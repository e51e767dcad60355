/*
 * Binds a player control bar. mapBindings fills sixteen slots: slot 0 is the LinearLayout
 * container and slots 1 to 15 come from the id table. The constructor passes them to
 * PlayerControlsBinding2 as ImageButtons, TextViews and a DefaultTimeBar. Nothing is observed and
 * no expressions are evaluated, so the only state is a dirty flag that invalidateAll sets to 0x1
 * and executeBindings clears.
 */
package ir.ralvirel.bami.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class PlayerControlsBinding3 extends PlayerControlsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is fixed to one array slot, and the superclass argument list reads those slots
        // in its own order. Changing a number here means changing the matching cast. For example,
        // duration at 14 is cast to DefaultTimeBar, time_frame at 5 to ImageButton, and
        // player_cover at 15 to TextView.
        sViewsWithIds.put(R.id.menu, 1);
        sViewsWithIds.put(R.id.btn_normal, 2);
        sViewsWithIds.put(R.id.btn_rew, 3);
        sViewsWithIds.put(R.id.btn_forward, 4);
        sViewsWithIds.put(R.id.time_frame, 5);
        sViewsWithIds.put(R.id.time_progress, 6);
        sViewsWithIds.put(R.id.time_bar, 7);
        sViewsWithIds.put(R.id.play_pause, 8);
        sViewsWithIds.put(R.id.btn_fast, 9);
        sViewsWithIds.put(R.id.btn_slow, 10);
        sViewsWithIds.put(R.id.btn_skip_forward, 11);
        sViewsWithIds.put(R.id.btn_skip_rew, 12);
        sViewsWithIds.put(R.id.repeat_status, 13);
        sViewsWithIds.put(R.id.duration, 14);
        sViewsWithIds.put(R.id.player_cover, 15);
    }

    /**
     * -1 keeps hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1;

    @SuppressLint("RestrictedApi")
    public PlayerControlsBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PlayerControlsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Every cast must match the view's real type in the layout, or the
        // constructor throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.ImageButton) bindings[10]
                , (android.widget.ImageButton) bindings[9]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageButton) bindings[11]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[14]
                , (android.widget.ImageButton) bindings[5]
        );
        // The container from slot 0 has its tag cleared once mapping has located it.
        this.controlsContainer.setTag(null);

        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // 0x1 is the only dirty bit here.
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including -1 before the first pass, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No LiveData or observable is registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag completes the pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
