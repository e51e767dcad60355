/*
 * Binds the profile screen to a ProfileViewModel: the view model's profile LiveData supplies the
 * nickname text and the icon image, and the view model itself is handed to the included edit
 * layout. Setters and LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the parts
 * they cover. The included binding is invalidated, checked for pending work and given the
 * lifecycle owner along with this one, and its own bindings run at the end of every pass here.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.profile.ProfileViewModel;
import ir.ralvirel.bami.util.binding.ImageBindings;

/**
 * The profile screen: the nickname and the avatar follow the view model's profile, and the included
 * profile card is bound to the same view model. Dirty bits: 1 profile changed, 2 view model
 * replaced, 4 full rebind.
 */
public class FragmentProfileBinding extends ProductDetailBinding8 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 13 slots match the count passed to mapBindings; the one include hangs under slot 0,
        // the root, and takes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"fragment_edit_profile"}, new int[] {3}, new int[] {R.layout.fragment_edit_profile});
        // Maps each view id to its slot in the bindings array; slots 0 and 3 are left for the root
        // and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.image_view, 6);
        sViewsWithIds.put(R.id.image_view2, 7);
        sViewsWithIds.put(R.id.image_view3, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.price_text, 10);
        sViewsWithIds.put(R.id.constraint_layout, 11);
        sViewsWithIds.put(R.id.description_text, 12);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is kept for the profile LiveData that executeBindings registers.
        super(bindingComponent, root, 1
                , (CardView) bindings[1]
                , (ImageView) bindings[2]
                , (CardItemBinding) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[4]
                , (Guideline) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[12]
        );
        // The root tag comes before invalidateAll so the root view already leads back to this
        // binding when the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 4 is inside both masks used in executeBindings
            // (0x7 and 0x6) and so already forces every branch.
            mDirtyFlags = 0x4L;
        }
        // The include has its own flags, so it is invalidated too or its views would keep stale
        // values.
        editInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (editInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in both masks, so a new view model both re-registers its profile LiveData
            // and is passed to the include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        editInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change on slot 0, the profile LiveData, marks bit 1; returning false
        // tells the caller nothing needs rebinding.
        if (localFieldId != 0 || fieldId != BR._all) return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that lands during the pass sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = mViewModel;
        // Example: only the profile value changed, so the flags are 0x1; 0x1 & 0x7 is nonzero and
        // the texts refresh, while 0x1 & 0x6 is zero and the include keeps its view model.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Profile> profileData = viewModel != null ? viewModel.getProfile() : null;
            // Watching the LiveData in slot 0 routes its later changes into onFieldChange with
            // localFieldId 0.
            updateLiveDataRegistration(0, profileData);
            Profile profile = profileData != null ? profileData.getValue() : null;
            // With no view model or no profile value, a null nickname and a null avatar are pushed
            // to the views.
            TextViewBindingAdapter.setText(this.nicknameProfile, profile != null ? profile.getNickname() : null);
            ImageBindings.loadImageFallback(this.icon, profile != null ? profile.getAvatar() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.editInclude.setViewModel(viewModel);
        }
        // Runs after the setViewModel call above, so the include binds with the new view model in
        // this same pass.
        executeBindingsOn(editInclude);
    }
}
