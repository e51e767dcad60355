/*
 * Binds a ParentControlViewModel to a scrolling layout. Three LiveData values from the model are
 * observed through local field slots 0 to 2: a loading flag, a product list and an age-limit list.
 * Each change sets one dirty bit, which executeBindings turns into a progress-bar visibility, a
 * product list with an empty-text visibility, or an age-limit list. setViewModel (bit 8) and
 * invalidateAll (bit 16) dirty all three, so a new model re-registers every observer and refreshes
 * every view.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.local.database.lock.LockEntity;
import ir.ralvirel.bami.data.model.AgeLimit;
import ir.ralvirel.bami.presentation.parentcontrol.ParentControlViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

public class ParentControlBinding2 extends ParentControlBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final NestedScrollView mContainer;
    private final TextView mEmptyText;

    static {
        // Twenty-six views with ids but no expressions go into slots 5 to 30. Slots 0 to 4 hold
        // the container, product list, empty text, age-limit list and progress bar.
        sViewsWithIds.put(2131297336, 5);
        sViewsWithIds.put(2131297335, 6);
        sViewsWithIds.put(2131297109, 7);
        sViewsWithIds.put(2131297216, 8);
        sViewsWithIds.put(2131296968, 9);
        sViewsWithIds.put(2131296921, 10);
        sViewsWithIds.put(2131297337, 11);
        sViewsWithIds.put(2131297171, 12);
        sViewsWithIds.put(2131296363, 13);
        sViewsWithIds.put(2131296362, 14);
        sViewsWithIds.put(2131296364, 15);
        sViewsWithIds.put(2131297457, 16);
        sViewsWithIds.put(2131296352, 17);
        sViewsWithIds.put(2131296351, 18);
        sViewsWithIds.put(2131297067, 19);
        sViewsWithIds.put(2131297070, 20);
        sViewsWithIds.put(2131297068, 21);
        sViewsWithIds.put(2131297069, 22);
        sViewsWithIds.put(2131297458, 23);
        sViewsWithIds.put(2131296939, 24);
        sViewsWithIds.put(2131296937, 25);
        sViewsWithIds.put(2131296635, 26);
        sViewsWithIds.put(2131297073, 27);
        sViewsWithIds.put(2131296511, 28);
        sViewsWithIds.put(2131296522, 29);
        sViewsWithIds.put(2131296523, 30);
    }

    public ParentControlBinding2(DataBindingComponent bindingComponent, View view) {
        // The 31-slot array covers the tagged views in slots 0 to 4 and the id-only views in slots
        // 5 to 30.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, (IncludedLayouts) sIncludes, sViewsWithIds));
    }

    private ParentControlBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three local field slots are reserved, matching onFieldChange. Slots 1, 3 and 4 are the
        // product list, the age-limit list and the progress bar that executeBindings updates.
        super(bindingComponent, view, 3, (TextView) bindings[18], (RecyclerView) bindings[1], (TextView) bindings[17], (Button) bindings[14], (LinearLayout) bindings[13], (ImageView) bindings[15], (LinearLayout) bindings[28], (LinearLayout) bindings[29], (LinearLayout) bindings[30], (View) bindings[26], (TextView) bindings[10], (TextView) bindings[25], (RecyclerView) bindings[3], (TextView) bindings[24], (ImageView) bindings[9], (View) bindings[19], (TextView) bindings[21], (CheckBox) bindings[22], (TextView) bindings[20], (TextView) bindings[27], (ImageView) bindings[7], (ProgressBar) bindings[4], (TextView) bindings[12], (AppCompatSeekBar) bindings[8], (TextView) bindings[6], (TextView) bindings[5], (Switch) bindings[11], (View) bindings[16], (View) bindings[23]);
        this.ageLimitList.setTag(null);
        this.productList.setTag(null);
        // The scroll container and the empty text are held only here, since the superclass
        // constructor takes neither.
        this.mContainer = (NestedScrollView) bindings[0];
        this.mContainer.setTag(null);
        this.mEmptyText = (TextView) bindings[2];
        this.mEmptyText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        // Sets bit 16, so the first pass reads all three LiveData values and registers their
        // observers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each executeBindings mask (25, 26 and 28) contains 16, so this bit alone refreshes
            // every view.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 product list,
        // 2 age limits. Returning true tells the library a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData) object, fieldId);
            case 1:
                return onChangeAgeLimitItems((LiveData) object, fieldId);
            case 2:
                return onChangeAgeLimits((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoading(LiveData<Boolean> liveData, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, dirties the binding; any
        // other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeAgeLimitItems(LiveData<List<LockEntity>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeAgeLimits(LiveData<List<AgeLimit>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void setViewModel(ParentControlViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is part of every mask in executeBindings, so replacing the model re-reads all
            // three LiveData values from it.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flags under the lock lets a change that lands during the
            // pass set fresh bits for the next one.
            this.mDirtyFlags = 0;
        }
        ParentControlViewModel parentControlViewModel = this.viewModel;
        int viewModelLoadingVISIBLEGONE;
        int emptyTextVISIBLEGONE;
        List<LockEntity> ageLimitItems;
        List<AgeLimit> ageLimits;
        // 31 covers every input bit. When none is set, all locals keep their defaults and no view
        // is touched.
        if ((31 & dirtyFlags) != 0) {
            // 25 = 16 + 8 + 1, meaning invalidation, a new view model or a loading change.
            if ((dirtyFlags & 25) != 0) {
                LiveData<Boolean> loadingLiveData = parentControlViewModel != null ? parentControlViewModel.getLoadingLiveData() : null;
                // With no model this passes null, which drops any observer held in slot 0.
                // Otherwise slot 0 now follows this LiveData.
                updateLiveDataRegistration(0, loadingLiveData);
                // safeUnbox turns a missing value into false. False hides the progress bar with
                // GONE (8) and true shows it with VISIBLE (0).
                boolean viewModelLoading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags |= viewModelLoading ? 256 : 128;
                }
                if (!viewModelLoading) {
                    viewModelLoadingVISIBLEGONE = 8;
                } else {
                    viewModelLoadingVISIBLEGONE = 0;
                }
            } else {
                viewModelLoadingVISIBLEGONE = 0;
            }
            // 26 = 16 + 8 + 2. A null LiveData or null value counts as size 0, so it shows the
            // empty text just as an empty list does. A list of three items gives size 3 and hides
            // the empty text with GONE (8).
            if ((dirtyFlags & 26) != 0) {
                LiveData<List<LockEntity>> ageLimitItemsLiveData = parentControlViewModel != null ? parentControlViewModel.getProductsLiveData() : null;
                updateLiveDataRegistration(1, ageLimitItemsLiveData);
                if (ageLimitItemsLiveData != null) {
                    ageLimitItems = ageLimitItemsLiveData.getValue();
                } else {
                    ageLimitItems = null;
                }
                // the empty text is shown only while there are no items
                boolean ageLimitItemsEmpty = (ageLimitItems != null ? ageLimitItems.size() : 0) == 0;
                if ((dirtyFlags & 26) != 0) {
                    dirtyFlags |= ageLimitItemsEmpty ? 64 : 32;
                }
                if (!ageLimitItemsEmpty) {
                    emptyTextVISIBLEGONE = 8;
                } else {
                    emptyTextVISIBLEGONE = 0;
                }
            } else {
                ageLimitItems = null;
                emptyTextVISIBLEGONE = 0;
            }
            // 28 = 16 + 8 + 4. Unlike the other two inputs, the age-limit list is passed on as it
            // is, null included.
            if ((dirtyFlags & 28) != 0) {
                LiveData<List<AgeLimit>> ageLimitsLiveData = parentControlViewModel != null ? parentControlViewModel.getAgeLimits() : null;
                updateLiveDataRegistration(2, ageLimitsLiveData);
                if (ageLimitsLiveData != null) {
                    ageLimits = ageLimitsLiveData.getValue();
                } else {
                    ageLimits = null;
                }
            } else {
                ageLimits = null;
            }
        } else {
            ageLimitItems = null;
            viewModelLoadingVISIBLEGONE = 0;
            ageLimits = null;
            emptyTextVISIBLEGONE = 0;
        }
        // Each view is written only when its own mask matched, so a loading change alone (bit 1)
        // leaves both lists untouched.
        if ((dirtyFlags & 28) != 0) {
            BindingAdapters.bindAgeLimits(this.ageLimitList, ageLimits);
        }
        if ((dirtyFlags & 26) != 0) {
            // The product list and the empty text share mask 26, so the adapter contents and the
            // empty-text visibility always change together.
            BindingAdapters.bindProfiles(this.productList, ageLimitItems);
            this.mEmptyText.setVisibility(emptyTextVISIBLEGONE);
        }
        if ((dirtyFlags & 25) != 0) {
            this.progressBar.setVisibility(viewModelLoadingVISIBLEGONE);
        }
    }
}
