/*
 * Binds a profile and home screen to a HomeViewModel. It shows the spinner from loading, the
 * credit cash, avatar and nickname from profile, the category row from parentCategories, and the
 * visibility and view model of an included connection_error layout from favorite. Four LiveData
 * fields and one ObservableField are registered as numbered local fields, each with its own dirty
 * bit. executeBindings masks those bits so it re-reads and re-applies only the affected values.
 * The include shares invalidation, pending state and lifecycle owner, and its bindings run at the
 * end of each pass.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Credit;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.home2.HomeViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;
import ir.ralvirel.bami.util.binding.ImageBindings;

import java.util.ArrayList;

public class ProfileDetailBinding extends ScreenDetailBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(27);
        // The include sits directly in the root view (slot 0). Its binding is slot 6, passed as
        // headerLayout.
        sIncludes.setIncludes(0,
            new String[] {"connection_error"},
            new int[] {6},
            new int[] {R.layout.connection_error});
        // Maps view ids to slots 7 to 26. The constructor passes these, with the tagged slots 0 to
        // 5 and the include in slot 6, to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296879, 7);
        sViewsWithIds.put(2131297234, 8);
        sViewsWithIds.put(2131297233, 9);
        sViewsWithIds.put(2131297324, 10);
        sViewsWithIds.put(2131296398, 11);
        sViewsWithIds.put(2131296814, 12);
        sViewsWithIds.put(2131296808, 13);
        sViewsWithIds.put(2131296829, 14);
        sViewsWithIds.put(2131296966, 15);
        sViewsWithIds.put(2131297232, 16);
        sViewsWithIds.put(2131296961, 17);
        sViewsWithIds.put(2131297138, 18);
        sViewsWithIds.put(2131296962, 19);
        sViewsWithIds.put(2131297226, 20);
        sViewsWithIds.put(2131296959, 21);
        sViewsWithIds.put(2131296315, 22);
        sViewsWithIds.put(2131296960, 23);
        sViewsWithIds.put(2131296902, 24);
        sViewsWithIds.put(2131296278, 25);
        sViewsWithIds.put(2131296958, 26);
    }
    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public ProfileDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 27 slots. Slot 0 is the root container, 1 the title, 2 the recycler, 3 the
        // image, 4 the price, 5 the spinner and 6 the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: 0 loading, 1 the include, 2 favorite, 3 profile and 4
        // parentCategories.
        super(bindingComponent, root, 5
                , (ImageView) bindings[25]
                , (ImageView) bindings[22]
                , (TextView) bindings[1]
                , (ImageView) bindings[11]
                , (BaseProductBinding) bindings[6]
                , (ImageView) bindings[3]
                , (Guideline) bindings[13]
                , (Guideline) bindings[12]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (Group) bindings[14]
                , (ImageView) bindings[7]
                , (ImageView) bindings[24]
                , (TextView) bindings[26]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[19]
                , (ImageView) bindings[15]
                , (TextView) bindings[4]
                , (ImageView) bindings[18]
                , (ProgressBar) bindings[5]
                , (ImageView) bindings[20]
                , (CircularRevealLinearLayout) bindings[16]
                , (ImageView) bindings[9]
                , (FrameLayout) bindings[8]
                , (TextView) bindings[10]
        );
        // Clears the tags mapBindings used to find the views that this class binds.
        this.price.setTag(null);
        this.image.setTag(null);
        this.homeContainer.setTag(null);
        this.recycler.setTag(null);
        this.title.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits are 0x1 loading, 0x2 include, 0x4 favorite, 0x8 profile, 0x10 categories, 0x20
            // new screen and 0x40 full invalidation. 0x40 lies in every mask below, so each value
            // is re-read.
            dirtyFlags = 0x40L;
        }
        // The include must be invalidated too, because its bindings run only through
        // executeBindingsOn in this class.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also keeps this binding pending.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setScreen(HomeViewModel Screen) {
        this.screen = Screen;
        synchronized(this) {
            // 0x20 lies in every read mask, so a new screen re-reads all five sources and rebinds
            // the include's view model.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes with the same lifecycle owner, so its LiveData follow this screen's
        // lifetime.
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the numbers used in updateLiveDataRegistration and updateRegistration in
        // executeBindings. Case 1 is the include.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeConnectionError((BaseProductBinding) object, fieldId);
            case 2 :
                return onChangeFavorite((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeProfile((MutableLiveData<Profile>) object, fieldId);
            case 4 :
                return onChangeCategories((MutableLiveData<ArrayList<Category>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionError(BaseProductBinding ConnectionError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategories(MutableLiveData<ArrayList<Category>> Categories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavorite(ObservableField<Boolean> Favorite, int fieldId) {
        // The favorite field is an Observable rather than LiveData, but it is routed the same way:
        // only a whole-object change sets the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfile(MutableLiveData<Profile> Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set while this pass runs survive for the
            // next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Profile> profile = null;
        LiveData<Boolean> loading = null;
        boolean loadingValue = false;
        HomeViewModel screen = this.screen;
        int spinnerVisibility = 0;
        ObservableField<Boolean> favorite = null;
        int includedLayoutVisibility = 0;
        LiveData<ArrayList<Category>> categories = null;
        Profile profileValue = null;
        Credit credit = null;
        String avatar = null;
        String creditCash = null;
        String nickname = null;
        boolean favoriteValue = false;
        ArrayList<Category> categoriesValue = null;

        // 0x7d covers every bit that leads to a read. For example, a profile change alone gives
        // 0x8: 0x8 & 0x61 and 0x8 & 0x64 are 0, so only the profile block at 0x68 runs.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (screen != null) {
                    // read screen.loading
                    loading = screen.getLoading();
                }
                // Keeps local field 0 on the current screen's loading LiveData.
                updateLiveDataRegistration(0, loading);


                // A null screen, LiveData or value unboxes to false, which makes the spinner GONE.
                if (loading != null) {
                    // read screen.loading.getValue()
                    loadingValue = ViewDataBinding.safeUnbox(loading.getValue());
                }
            if((dirtyFlags & 0x61L) != 0) {
                if(loadingValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (screen.loading.getValue()) ? View.VISIBLE : View.GONE
                spinnerVisibility = (loadingValue) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x64L) != 0) {


                if (screen != null) {
                    // read screen.favorite
                    favorite = screen.getFavorite();
                }
                // updateRegistration is used for the ObservableField, where
                // updateLiveDataRegistration is used for the LiveData fields.
                updateRegistration(2, favorite);


                // A null field or null content counts as false, leaving the include GONE.
                if (favorite != null) {
                    // read screen.favorite.get()
                    favoriteValue = ViewDataBinding.safeUnbox(favorite.get());
                }
            if((dirtyFlags & 0x64L) != 0) {
                if(favoriteValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (screen.favorite.get()) ? View.VISIBLE : View.GONE
                includedLayoutVisibility = (favoriteValue) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x68L) != 0) {


                if (screen != null) {
                    // read screen.profile
                    profile = screen.getProfile();
                }
                updateLiveDataRegistration(3, profile);


                // Each getter runs only if the step before it gave a non-null value, so a missing
                // profile or credit leaves the text values null.
                if (profile != null) {
                    // read screen.profile.getValue()
                    profileValue = profile.getValue();
                }


                if (profileValue != null) {
                    // read screen.profile.getValue().getCredit()
                    credit = profileValue.getCredit();
                    // read screen.profile.getValue().getAvatar()
                    avatar = profileValue.getAvatar();
                    // read screen.profile.getValue().getNickname()
                    nickname = profileValue.getNickname();
                }


                // For example, a profile whose credit is null keeps creditCash null while the
                // avatar and nickname still get set.
                if (credit != null) {
                    // read screen.profile.getValue().getCredit().stringCash()
                    creditCash = credit.stringCash();
                }


            }

            if ((dirtyFlags & 0x70L) != 0) {


                if (screen != null) {
                    // read screen.parentCategories
                    categories = screen.getParentCategories();
                }
                // Re-registers local field 4 so later category list updates reach
                // onChangeCategories.
                updateLiveDataRegistration(4, categories);


                if (categories != null) {
                    // read screen.parentCategories.getValue()
                    categoriesValue = categories.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // price gets the credit cash string and title gets the nickname. Null values still
            // go to the setters.
            TextViewBindingAdapter.setText(this.price, creditCash);
            // The avatar URL, possibly null, goes to ImageBindings.loadImageFallback together with
            // the image view.
            ImageBindings.loadImageFallback(this.image, avatar);
            TextViewBindingAdapter.setText(this.title, nickname);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Visibility follows favoriteValue and is set on the include's root view.
            this.headerLayout.getRoot().setVisibility(includedLayoutVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The include gets the screen itself as its view model, only on a new screen or a full
            // invalidation (0x60).
            this.headerLayout.setViewModel(screen);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The category list, possibly null, is handed to BindingAdapters.bindCategoryRow
            // together with the recycler.
            BindingAdapters.bindCategoryRow(this.recycler, categoriesValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.spinner.setVisibility(spinnerVisibility);
        }
        // Runs the include's pending bindings after its view model and visibility are set in this
        // pass.
        executeBindingsOn(headerLayout);
    }
}
