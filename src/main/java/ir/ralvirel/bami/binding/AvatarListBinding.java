/*
 * Binds a profile view model to a layout that shows the available avatars in a RecyclerView and a
 * progress bar while they load. Setting the view model, or a change in either of its two LiveData,
 * ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears the
 * flags under the lock and refreshes only the views whose masks match. The avatar LiveData is
 * registered at local slot 0 and the loading LiveData at slot 1, which is how onFieldChange routes
 * each change callback to the matching handler.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.AvailableAvatar;
import ir.ralvirel.bami.profile.ProfileViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.ArrayList;

public class AvatarListBinding extends MainBaseBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar, default-picture card and border card ids to slots 3 to 5 of the array that
     * mapBindings fills; the constructor reads slots 0 to 2 as the root, progress bar and recycler
     * view.
     */
    private static final SparseIntArray sViewsWithIds;
    // 1: avatars, 2: avatar loading, 4: view model, 8: invalidate all
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final ProgressBar progressBar;
    /**
     * Called for the LiveData at slot 0; only field id 0 marks bit 1, and any other id returns
     * false so no rebind is requested.
     */
    private boolean onChangeAvatars(MutableLiveData<ArrayList<AvailableAvatar>> avatars, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for the loading LiveData at slot 1, marking bit 2.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> loading, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        // The model is stored before bit 4 is set so the scheduled pass reads the new one; bit 4
        // is in both masks 13 and 14, so the list and the progress bar both refresh.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps any bit set by a change during this pass for
        // the next rebind instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProfileViewModel viewModel = this.viewModel;
        int visibility = 0;
        final long n = 15L & dirtyFlags;
        ArrayList<AvailableAvatar> avatars = null;
        int visibility2;
        if (n != 0L) {
            // Mask 13 is bits 1, 4 and 8: the avatar list is re-read when its LiveData changed,
            // the model changed or invalidateAll ran; flags 2 from a loading-only change give 2 &
            // 13 = 0, so the recycler is left alone.
            if ((dirtyFlags & 13L) != 0x0L) {
                LiveData<ArrayList<AvailableAvatar>> avatars2;
                if (viewModel != null) {
                    avatars2 = viewModel.getAvatars();
                } else {
                    avatars2 = null;
                }
                // Registering on each matching pass moves the observer to the current model's
                // LiveData; with a null model, null is passed and the old registration is dropped.
                updateLiveDataRegistration(0, avatars2);
                avatars = null;
                if (avatars2 != null) {
                    avatars = (ArrayList<AvailableAvatar>)avatars2.getValue();
                }
            }
            if ((dirtyFlags & 14L) != 0x0L) {
                LiveData<Boolean> avatarLoading;
                if (viewModel != null) {
                    avatarLoading = viewModel.getAvatarLoading();
                } else {
                    avatarLoading = null;
                }
                updateLiveDataRegistration(1, avatarLoading);
                boolean isLoading = false;
                if (avatarLoading != null) {
                    // safeUnbox turns a null value into false, so an unset loading state hides the
                    // bar.
                    isLoading = safeUnbox(avatarLoading.getValue());
                }
                if ((dirtyFlags & 14L) != 0x0L) {
                    long n2;
                    if (isLoading) {
                        n2 = 32L;
                    } else {
                        n2 = 16L;
                    }
                    dirtyFlags |= n2;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the bar shows only while loading is
                // true.
                if (isLoading) {
                    visibility2 = 0;
                } else {
                    visibility2 = 8;
                }
            }
            else {
                visibility2 = 0;
            }
        }
        else {
            visibility2 = 0;
        }
        if ((dirtyFlags & 13L) != 0x0L) {
            // avatars stays null when the model or the LiveData value is null, and that null is
            // passed on as is.
            BindingAdapters.bindAvatars(this.recyclerView, avatars);
        }
        if ((dirtyFlags & 14L) != 0x0L) {
            visibility = visibility2;
        }
        if ((dirtyFlags & 14L) != 0x0L) {
            this.progressBar.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing rather than ORing leaves only bit 8, which matches both masks 13 and 14,
            // so the next pass refreshes every bound view.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public AvatarListBinding(DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills 6 slots: root, progress bar, recycler view and the three id-mapped
        // views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, AvatarListBinding.sIncludes, AvatarListBinding.sViewsWithIds));
    }

    private AvatarListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 2 is the number of local observable slots, matching LiveData ids 0 and 1.
        super(bindingComponent, view, 2, (RecyclerView)array[2], (CardView)array[4], (CardView)array[5], (Toolbar)array[3]);
        // Every bit is set here until invalidateAll below replaces the flags with 8.
        this.mDirtyFlags = -1L;
        // Clears the layout tags that these views carried for binding lookup.
        this.recyclerView.setTag((Object)null);
        this.rootLayout = (LinearLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.progressBar = (ProgressBar)array[1];
        this.progressBar.setTag((Object)null);
        this.setRootTag(view);
        // Schedules the first pass so the views reflect the initial, possibly null, model.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot id given to updateLiveDataRegistration: 0 goes to the avatar handler, 1 to
        // the loading handler, and anything else is ignored.
        if (n != 0) {
            if (n != 1) {
                return false;
            }
            return this.onChangeLoading((MutableLiveData<Boolean>)o, n2);
        }
        else {
            return this.onChangeAvatars((MutableLiveData<ArrayList<AvailableAvatar>>)o, n2);
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbarAvi, 3);
        AvatarListBinding.sViewsWithIds.put(R.id.imgDefaultPic, 4);
        AvatarListBinding.sViewsWithIds.put(R.id.imgBorder, 5);
    }
}
