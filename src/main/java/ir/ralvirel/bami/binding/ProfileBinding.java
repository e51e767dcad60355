/*
 * Fills four text views on a profile card with date of birth, city, gender and national ID number,
 * using a shared placeholder string from resources when a value is missing. setViewModel() and
 * invalidateAll() set dirty bits and request a rebind, and the profile LiveData's change reports
 * set bit 1 through onFieldChange(). executeBindings() takes the bits, re-registers the observer
 * on the current view model's profile LiveData, reads its value once and turns each field into
 * display text. Any of bits 1, 2 or 4 rewrites all four text views; there is no per-field update.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.profile.ProfileViewModel;

public class ProfileBinding extends CardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots 5 to 19 of the twenty-slot bindings array; slots 0 to 4, the
     * root layout and the four bound text views, are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 1 for a profile change, 2 for a replaced view model and 4 for a full rebind; the higher
     * bits are set only on executeBindings()'s local copy.
     */
    private long mDirtyFlags;

    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 counts; it sets bit 1 and returns true so the base class schedules a pass.
     */
    private boolean onChangeViewModelProfile(androidx.lifecycle.MutableLiveData<Profile> profile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProfile((androidx.lifecycle.MutableLiveData<Profile>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 2 makes executeBindings() read the profile again and move the observer to the new view model's
        // LiveData.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProfileViewModel viewModel = mViewModel;
        String dateText = null;
        // Covers bits 1, 2 and 4, so a profile change, a new view model and a full rebind all take
        // the same path.
        long viewModelDirty = dirtyFlags & 7L;
        Profile profile;
        String nationalIdNumber;
        String city;
        boolean hasGender;
        boolean dateOfBirthNotEmpty;
        boolean nationalIdNumberNotEmpty;
        boolean cityNotEmpty;
        if (viewModelDirty != 0L) {
            LiveData profileData;
            if (viewModel != null) {
                profileData = viewModel.getProfile();
            } else {
                profileData = null;
            }

            // Moves the slot 0 observer onto the current LiveData, or removes it when there is
            // none, so later changes are reported for the view model now set.
            updateLiveDataRegistration(0, profileData);
            if (profileData != null) {
                profile = (Profile) profileData.getValue();
            } else {
                profile = null;
            }

            String dateOfBirth;
            String gender;
            // With no profile every field is null and goes through the same null handling as a
            // present profile with null fields.
            if (profile != null) {
                dateOfBirth = profile.getDateOfBirth();
                gender = profile.getGender();
                nationalIdNumber = profile.getNationalIdNumber();
                city = profile.getCity();
            } else {
                dateOfBirth = null;
                gender = null;
                nationalIdNumber = null;
                city = null;
            }

            // A null string counts as not empty, so only an empty string gets the placeholder; a
            // null date of birth, city or ID number is passed on as null text.
            boolean dateOfBirthEmpty = dateOfBirth != null ? dateOfBirth.isEmpty() : false;
            hasGender = gender != null;
            if (viewModelDirty != 0L) {
                // Bit 0x100 records that gender is present, and it gates the convertGender() call
                // further down.
                if (hasGender) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            boolean nationalIdNumberEmpty = nationalIdNumber != null ? nationalIdNumber.isEmpty() : false;
            boolean cityEmpty = city != null ? city.isEmpty() : false;
            dateOfBirthNotEmpty = !dateOfBirthEmpty;
            nationalIdNumberNotEmpty = !nationalIdNumberEmpty;
            cityNotEmpty = !cityEmpty;
            // Flag bits 0x400/0x200, 16/8 and 64/32 record which branch each text takes
            if ((dirtyFlags & 7L) != 0L) {
                if (dateOfBirthNotEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (nationalIdNumberNotEmpty) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (cityNotEmpty) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        } else {
            profile = null;
            nationalIdNumber = null;
            city = null;
            cityNotEmpty = false;
            hasGender = false;
            dateOfBirthNotEmpty = false;
            nationalIdNumberNotEmpty = false;
        }

        // Example: a gender of "" is not null, so 0x100 is set and convertGender() supplies the
        // text; a null gender sets 0x80 instead and genderText stays null.
        String genderText = (dirtyFlags & 0x100L) != 0L && profile != null ? profile.convertGender() : null;
        long bindDirty = 7L & dirtyFlags;
        String nationalIdNumberText;
        String cityText;
        if (bindDirty != 0L) {
            // Example: an ID number of "" makes nationalIdNumberNotEmpty false and shows the
            // placeholder, while "123" is shown as is; the placeholder is looked up through each
            // target view's resources.
            nationalIdNumberText = !nationalIdNumberNotEmpty
                    ? this.captionView.getResources().getString(2131755375) : nationalIdNumber;
            cityText = !cityNotEmpty
                    ? this.subtitleView.getResources().getString(2131755375) : city;
        } else {
            nationalIdNumberText = null;
            cityText = null;
        }

        // 0x400 is set when the date of birth is null or non-empty, so convertDate() runs in both
        // cases if a profile exists; with a null profile the text is null.
        String dateOfBirthText = (dirtyFlags & 0x400L) != 0L && profile != null ? profile.convertDate() : null;
        String genderLabel;
        if (bindDirty != 0L) {
            // Gender picks the placeholder by presence (not null), unlike the other three fields,
            // which go by emptiness.
            genderLabel = hasGender ? genderText : this.valueView.getResources().getString(2131755375);
            dateText = !dateOfBirthNotEmpty
                    ? this.titleView.getResources().getString(2131755375) : dateOfBirthText;
        } else {
            genderLabel = null;
        }

        // All four setText calls share one mask, so each pass rewrites every text view even when a
        // single field changed.
        if (bindDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, dateText);
            TextViewBindingAdapter.setText(this.subtitleView, cityText);
            TextViewBindingAdapter.setText(this.valueView, genderLabel);
            TextViewBindingAdapter.setText(this.captionView, nationalIdNumberText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a change report, setViewModel() or invalidateAll() until executeBindings()
            // clears the bits.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the bits instead of ORing them in, so any pending bits collapse into
            // bit 4. Bit 4 still passes every 7L mask in executeBindings().
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    static {
        // These views are only mapped to slots and handed to the base class; executeBindings()
        // binds no value to them.
        sViewsWithIds.put(2131296799, 5);
        sViewsWithIds.put(2131296800, 6);
        sViewsWithIds.put(2131296798, 7);
        sViewsWithIds.put(2131296772, 8);
        sViewsWithIds.put(2131296776, 9);
        sViewsWithIds.put(2131296673, 10);
        sViewsWithIds.put(2131296416, 11);
        sViewsWithIds.put(2131296418, 12);
        sViewsWithIds.put(2131296670, 13);
        sViewsWithIds.put(2131296484, 14);
        sViewsWithIds.put(2131296489, 15);
        sViewsWithIds.put(2131296671, 16);
        sViewsWithIds.put(2131297015, 17);
        sViewsWithIds.put(2131297018, 18);
        sViewsWithIds.put(2131296944, 19);
    }

    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View view, Object[] bindings) {
        // The 1 is the number of observed slots, and executeBindings() uses only slot 0.
        super(
                bindingComponent, view, 1, (CardView) bindings[11], (TextView) bindings[2],
                (TextView) bindings[12], (CardView) bindings[14], (TextView) bindings[3], (TextView) bindings[15],
                (ImageView) bindings[13], (ImageView) bindings[16], (ConstraintLayout) bindings[0],
                (ImageView) bindings[10], (CardView) bindings[8], (TextView) bindings[1], (TextView) bindings[9],
                (Guideline) bindings[7], (Guideline) bindings[5], (Guideline) bindings[6],
                (TextView) bindings[19], (CardView) bindings[17], (TextView) bindings[4], (TextView) bindings[18]);
        // Every bit is set here, but invalidateAll() replaces them with 4 right away.
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.container.setTag(null);
        this.valueView.setTag(null);
        this.captionView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
