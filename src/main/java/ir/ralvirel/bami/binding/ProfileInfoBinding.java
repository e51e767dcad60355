/*
 * Binds a LoginViewModel's loading flag and Profile into a profile form. Four text fields take the
 * profile's nickname, converted date, city and national id, and a loading overlay follows the
 * loading flag. Loading and profile are LiveData observed as local fields 0 and 1, and their
 * emissions set dirty bits through onFieldChange; setViewModel sets a bit of its own.
 * executeBindings takes and clears the bits under the lock and recomputes only the halves that are
 * affected. The enabled state of the national id field comes from the same profile read.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.login.LoginViewModel;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

public class ProfileInfoBinding extends BaseDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen views, slots 6 to 18, are found by layout id; slots 0 to 5 are found by binding
        // tag, and those are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstNameText, 6);
        sViewsWithIds.put(R.id.formGuideline, 7);
        sViewsWithIds.put(R.id.labelGuideline, 8);
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.firstNameLabel, 10);
        sViewsWithIds.put(R.id.editIcon, 11);
        sViewsWithIds.put(R.id.lastNameText, 12);
        sViewsWithIds.put(R.id.lastNameLabel, 13);
        sViewsWithIds.put(R.id.genderText, 14);
        sViewsWithIds.put(R.id.emailText, 15);
        sViewsWithIds.put(R.id.emailLabel, 16);
        sViewsWithIds.put(R.id.phoneText, 17);
        sViewsWithIds.put(R.id.phoneLabel, 18);
    }

    /**
     * Bits: 0x1 loading emitted, 0x2 profile emitted, 0x4 view model set, 0x8 full invalidation.
     * Bits 0x10 to 0x80 appear only in the local copy during executeBindings. Starting at -1 keeps
     * hasPendingBindings true until the first bind.
     */
    private long mDirtyFlags = -1;

    public ProfileInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the number of view slots, indices 0 to 18, covering both tagged views and views
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ProfileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves the observer slots for the loading and profile LiveData.
        super(bindingComponent, root, 2
                , (TextView) bindings[2]
                , (TextView) bindings[15]
                , (Barrier) bindings[9]
                , (TextView) bindings[12]
                , (ImageView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[16]
                , (TriStateToggleButton) bindings[13]
                , (TextView) bindings[11]
                , (Guideline) bindings[6]
                , (Guideline) bindings[8]
                , (Guideline) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (EditText) bindings[1]
                , (TextView) bindings[14]
                , (EditText) bindings[4]
                , (TextView) bindings[17]
                , (FrameLayout) bindings[5]
                , (Button) bindings[18]
        );
        // Only the six tagged views are cleared here; views found by id carry no binding tag.
        this.ageEt.setTag(null);
        this.cityEt.setTag(null);
        this.rootLayout.setTag(null);
        this.nameEt.setTag(null);
        this.nationalEt.setTag(null);
        this.linearLayoutCompat.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation sets only bit 0x8, which both the loading mask 0xd and the
            // profile mask 0xe include, so both halves are recomputed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is loading and slot 1 is profile, matching the updateLiveDataRegistration calls
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onProfileChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        // Only whole-value changes (BR._all) mark the binding dirty; other ids are ignored and no
        // rebind is requested.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onProfileChanged(androidx.lifecycle.MutableLiveData<Profile> ProfileLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The OR leaves any LiveData bits that are already pending in place.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        int viewModelLoadingVisibility = 0;
        boolean viewModelProfileNationalIdEmpty = false;
        String viewModelProfileDate = null;
        String viewModelProfileCity = null;
        String viewModelProfileNickname = null;
        String viewModelProfileNationalId = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering on each pass moves the observer to the current model's LiveData; a
                // null model drops it.
                updateLiveDataRegistration(0, viewModelLoading);

                // A null LiveData or a null value counts as not loading.
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= loading ? 0x20L : 0x10L;
                }
                // the loading overlay is shown only while loading
                viewModelLoadingVisibility = loading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelProfileLiveData = null;
                if (viewModel != null) {
                    viewModelProfileLiveData = viewModel.getProfile();
                }
                // The same re-registration is done for the profile LiveData in slot 1.
                updateLiveDataRegistration(1, viewModelProfileLiveData);

                Profile viewModelProfile = null;
                if (viewModelProfileLiveData != null) {
                    viewModelProfile = (Profile) viewModelProfileLiveData.getValue();
                }

                // With no model, no LiveData value or a null profile, all four texts are set to
                // null.
                if (viewModelProfile != null) {
                    viewModelProfileNickname = viewModelProfile.getNickname();
                    viewModelProfileDate = viewModelProfile.convertDate();
                    viewModelProfileNationalId = viewModelProfile.getNationalIdNumber();
                    viewModelProfileCity = viewModelProfile.getCity();
                }

                // A null national id leaves the flag false, so the field is disabled; an empty
                // string makes it true and enables the field.
                if (viewModelProfileNationalId != null) {
                    viewModelProfileNationalIdEmpty = viewModelProfileNationalId.isEmpty();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    // These are local branch markers only; no later check reads them.
                    dirtyFlags |= viewModelProfileNationalIdEmpty ? 0x80L : 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.ageEt, viewModelProfileDate);
            TextViewBindingAdapter.setText(this.cityEt, viewModelProfileCity);
            TextViewBindingAdapter.setText(this.nameEt, viewModelProfileNickname);
            // the national id can only be entered while it is still empty
            this.nationalEt.setEnabled(viewModelProfileNationalIdEmpty);
            TextViewBindingAdapter.setText(this.nationalEt, viewModelProfileNationalId);
        }

        // 0xd means loading emitted, model set or full invalidation; a profile emission on its own
        // does not touch the overlay.
        if ((dirtyFlags & 0xdL) != 0) {
            this.linearLayoutCompat.setVisibility(viewModelLoadingVisibility);
        }
    }
}
