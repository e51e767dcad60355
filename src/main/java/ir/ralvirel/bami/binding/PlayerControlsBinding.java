/*
 * Drives a player control bar from a PlayerViewModel and a Product. The playing-state LiveData
 * toggles the play, next, favorite and share buttons, the ready LiveData toggles the loading view,
 * and the product name is written into the elapsed TextView. Setters and LiveData callbacks only
 * OR bits into dirtyFlags and request a rebind; executeBindings then takes and clears the bits
 * under the lock and updates only the views whose inputs changed. The bits are 0x1 for playing
 * state, 0x2 for ready state, 0x4 for player, 0x8 for product and 0x10 for invalidateAll.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.ReversedSeekBar;
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;

public class PlayerControlsBinding extends MusicPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    // Bit set of the bindings that still have to be re-evaluated
    private long dirtyFlags = -1L;

    public PlayerControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The root is scanned into 15 slots; viewIdMap supplies slots 7 to 14 and the remaining
        // views come from their layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    private boolean onSecondFlagChanged(androidx.lifecycle.MutableLiveData<Boolean> secondFlag, int fieldId) {
        // Handles local field 1, which executeBindings registers as player.isReady(). Only fieldId
        // 0 is acted on, and returning true reports the change as handled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstFlagChanged(androidx.lifecycle.MutableLiveData<Boolean> firstFlag, int fieldId) {
        // Handles local field 0, which executeBindings registers as player.getPlayingState();
        // setting bit 0x1 makes the next pass recompute the four button visibilities.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration calls in executeBindings: slot 0
        // is the playing state and slot 1 is isReady. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return this.onFirstFlagChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return this.onSecondFlagChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPlayer(PlayerViewModel Player) {
        this.player = Player;
        synchronized (this) {
            // Bit 0x4 is in both the 0x15 and 0x16 masks, so a new player re-fetches and
            // re-registers both LiveData values and leaves the product text alone.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setProduct(Product Product) {
        this.product = Product;
        synchronized (this) {
            // Bit 0x8 falls only in the 0x18 mask, so a new product rewrites the elapsed text
            // without touching the LiveData registrations.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int playButtonVColor = 0;
        int nextHistoryButtonVColor = 0;
        int secondFlag = 0;
        PlayerViewModel player = this.player;
        Product product = this.product;
        long needVec = (dirtyFlags & 0x17L);
        LiveData<Boolean> boxedSecondFlag = null;
        LiveData<Boolean> boxedFirstFlag = null;
        boolean unboxedSecondFlag = false;
        boolean unboxedFirstFlag = false;
        if (needVec != 0L) {
            if ((dirtyFlags & 0x15L) != 0L) {
                // With a null player the registration is updated with null, which drops any
                // earlier observation, and safeUnbox turns the missing value into false.
                if (player != null) {
                    boxedSecondFlag = player.getPlayingState();
                }
                this.updateLiveDataRegistration(0, boxedSecondFlag);
                unboxedSecondFlag = ViewDataBinding.safeUnbox(boxedSecondFlag != null ? boxedSecondFlag.getValue() : null);
                if ((dirtyFlags & 0x15L) != 0L) {
                    if (unboxedSecondFlag) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE: when playing is true, playButton and
                // favoriteButton are shown and nextButton and shareButton are hidden; when it is
                // false, the reverse happens.
                playButtonVColor = (unboxedSecondFlag) ? 0 : 8;
                nextHistoryButtonVColor = (unboxedSecondFlag) ? 8 : 0;
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                if (player != null) {
                    boxedFirstFlag = player.isReady();
                }
                this.updateLiveDataRegistration(1, boxedFirstFlag);
                unboxedFirstFlag = ViewDataBinding.safeUnbox(boxedFirstFlag != null ? boxedFirstFlag.getValue() : null);
                if ((dirtyFlags & 0x16L) != 0L) {
                    if (unboxedFirstFlag) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // When ready is true the loading view gets VISIBLE, and when it is false it gets
                // GONE; a null player or null value counts as false, so loading is hidden.
                secondFlag = (unboxedFirstFlag) ? 0 : 8;
            }
        }

        String productNameToString = null;
        if ((dirtyFlags & 0x18L) != 0L) {
            String productName = (product != null ? product.getName() : null);
            if (product != null) {
                // A null product leaves the text null, so the elapsed TextView is cleared instead
                // of keeping an earlier product's name.
                productNameToString = product.convertEnglishTOPersian(productName);
            }
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            this.playButton.setVisibility(playButtonVColor);
            this.nextButton.setVisibility(nextHistoryButtonVColor);
            this.favoriteButton.setVisibility(playButtonVColor);
            this.shareButton.setVisibility(nextHistoryButtonVColor);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            this.loading.setVisibility(secondFlag);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsed, productNameToString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is part of every mask used in executeBindings, so the next pass recomputes
            // all views.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    private PlayerControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2, one for each LiveData slot. Each bindings index must match the
        // view type that the MusicPlayerBinding constructor expects in that position.
        super(bindingComponent, root, 2, (TextView) bindings[10], (ImageView) bindings[13], (ImageView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[14], (TextView) bindings[12], (LinearLayout) bindings[0], (ImageView) bindings[9], (RelativeLayout) bindings[7], (ImageView) bindings[8], (ImageView) bindings[3], (ImageView) bindings[2], (ProgressBar) bindings[4], (ReversedSeekBar) bindings[11], (TextView) bindings[1]);
        this.playButton.setTag(null);
        this.nextButton.setTag(null);
        this.controlsContainer.setTag(null);
        this.favoriteButton.setTag(null);
        this.shareButton.setTag(null);
        this.loading.setTag(null);
        this.elapsed.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rw_button, 7);
        viewIdMap.put(R.id.ff_button, 8);
        viewIdMap.put(R.id.player_content, 9);
        viewIdMap.put(R.id.more_button, 10);
        viewIdMap.put(R.id.seeker, 11);
        viewIdMap.put(R.id.share_button, 12);
        viewIdMap.put(R.id.prev_button, 13);
        viewIdMap.put(R.id.history_button, 14);
    }
}
