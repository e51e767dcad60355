/*
 * Binds the main screen's fragment container and its included tale player to a PlayerViewModel.
 * setPlayer stores the player, sets bit 1 and requests a rebind, and invalidateAll sets bit 2 and
 * also invalidates the include. executeBindings hands the player to the include whenever either
 * bit is set, then runs the include's own pending bindings. Pending work, invalidation and the
 * lifecycle owner all reach the include too, so the two stay in step.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;

/**
 * The main screen: the fragment container and the included tale player, bound to the music player.
 */
public class PlayerContainerBinding extends PlayerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 slots: the root, main_container in slot 1, and the tale player include in slot 2 under
        // the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"tale_player_container"}, new int[] {2}, new int[] {R.layout.tale_player_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
    }
    /**
     * All bits set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public PlayerContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlayerContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the player is a plain field, not an observed one, so a change inside
        // it never reaches onFieldChange.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (PlayerBaseBinding3) bindings[2]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; bit 2 alone still passes the 0x3 mask, so the player is
            // handed on again.
            mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it must be invalidated separately.
        talePlayerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts as pending for this binding.
        if (talePlayerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPlayer(PlayerViewModel player) {
        this.player = player;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.player);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so it follows the same lifecycle as this
        // binding.
        talePlayerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is reported as needing no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerViewModel player = this.player;
        // Example: after setPlayer the flags are 0x1, and 0x1 & 0x3 is nonzero, so the include
        // receives the player, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.talePlayerContainer.setMusicPlayer(player);
        }
        // Runs even when no flag is set, so the include's own pending work is never skipped.
        executeBindingsOn(talePlayerContainer);
    }
}
