/*
 * Collects name, birth date, city, national id and gender for a login step, then submits them as a
 * Profile. onCreate installs the view model factory, records STEP 3 and calls fetchProfile.
 * onViewCreated wires the views and observes two view-model streams. Each loaded profile replaces
 * the local profile field and sets the gender widgets. The date picker and gender toggle write
 * into that field, and the city dialog writes into the view model's current profile. The submit
 * button validates the form and passes readProfileFromForm to updateProfile. LOGIN_STEP3_SUCCESS
 * pops this fragment and opens step 4; every other message is shown as a toast.
 */
package ir.ralvirel.bami.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.BaseDetailBinding;
import ir.ralvirel.bami.data.model.City;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.prefs.PreferenceManager2;
import ir.ralvirel.bami.prefs.PreferenceStore;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.presentation.base.city.CitySelectionFragment;
import ir.ralvirel.bami.presentation.profile.edit.SelectionListener;
import ir.ralvirel.bami.util.NationalIdValidator;
import ir.ralvirel.bami.util.misc.PersianDateUtils;
import ir.ralvirel.bami.util.view.AppPrefsKt;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class PersonalInfoFragment extends BaseFragment<LoginViewModel, BaseDetailBinding> {
   public LoginNavigator navigator;
   private HashMap viewCache11;
   private final int layoutId;
   /**
    * This is the working profile that the form edits. It is replaced whenever the view model's
    * profile LiveData emits a non-null value, so edits made to the earlier object before that
    * emission are not carried over.
    */
   private Profile profile;

   public PersonalInfoFragment() {
      this.layoutId = 2131492995;
      this.profile = new Profile();
   }

   /**
    * Flips the gender icon: oa1 shrinks scaleX from 1 to 0, its end listener swaps the image and
    * starts oa2, and oa2 grows scaleX from 0 back to 1.
    */
   private final void animateGenderIcon(final boolean female) {
      final ObjectAnimator oa1 = ObjectAnimator.ofFloat(this.getBinding().imageView, "scaleX", new float[]{1.0F, 0.0F});
      final ObjectAnimator oa2 = ObjectAnimator.ofFloat(this.getBinding().imageView, "scaleX", new float[]{0.0F, 1.0F});
      oa1.setInterpolator(new DecelerateInterpolator());
      oa2.setInterpolator(new AccelerateDecelerateInterpolator());
      oa1.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The image is swapped while the view is edge-on, at scaleX 0, so the change is
            // hidden.
            PersonalInfoFragment.this.getBinding().imageView.setImageResource(female ? 2131165409 : 2131165408);
            oa2.start();
         }
      });
      oa1.start();
      oa1.setDuration(300L);
      oa2.setDuration(300L);
   }

   /**
    * Trims the text and converts it to English digits, so the validator and the submitted profile
    * get the same normalized id.
    */
   private final String getNationalId() {
      PersianDateUtils.PersianDateFormatter formatter = PersianDateUtils.Companion;
      EditText nationalEt = this.getBinding().nationalEt;
      Editable text = nationalEt.getText();
      return formatter.toEnglishDigits(StringsKt.trim(text).toString());
   }

   private final void setCityText(String text) {
      TextView cityEt = this.getBinding().cityEt;
      cityEt.setText(text);
   }

   private final void setupAgeClick() {
      this.getBinding().ageEt.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The date picker receives the current profile. In its callback, the raw
            // dash-separated value is stored on the profile, and only the text shown on screen is
            // reformatted.
            PersonalInfoFragment.this.getNavigator().showDatePicker(PersonalInfoFragment.this.profile, new DateSelectedListener() {
               @Override
               public void onDateSelected(String value) {
                  PersonalInfoFragment.this.profile.setDateOfBirth(value);
                  List<String> parts = StringsKt.split(value, new String[]{"-"}, false, 0);
                  TextView ageEt = PersonalInfoFragment.this.getBinding().ageEt;
                  PersianDateUtils.PersianDateFormatter formatter = PersianDateUtils.Companion;
                  // The parts are passed in reverse order. For example, "1380-05-12" becomes
                  // formatDateSlash(12, 5, 1380), and the result is converted to Persian digits
                  // for display.
                  ageEt.setText(formatter.toPersianDigits(formatter.formatDateSlash(Integer.parseInt(parts.get(2)),
                          Integer.parseInt(parts.get(1)), Integer.parseInt(parts.get(0)))));
               }
            });
         }
      });
   }

   private final void setupCityClick() {
      this.getBinding().cityEt.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PersonalInfoFragment.this.showCityDialog();
         }
      });
   }

   private final void setupGenderToggle() {
      this.getBinding().toggleButton.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
         @Override
         public final void onToggle(TriStateToggleButton.ToggleStatus state, boolean toggleOn, int tab) {
            // off maps to Male and on maps to Female. mid clears the gender, which also makes
            // submit fail its gender check. A null state is ignored.
            if (state != null) {
               switch (state) {
                  case off:
                     PersonalInfoFragment.this.profile.setGender("Male");
                     PersonalInfoFragment.this.applyGenderSelection("Male");
                     break;
                  case mid:
                     PersonalInfoFragment.this.profile.setGender("");
                     PersonalInfoFragment.this.applyGenderSelection("");
                     // applyGenderSelection returns immediately for an empty string, so the
                     // neutral background and icon for mid are set here instead.
                     PersonalInfoFragment.this.getBinding().genderBackground.setBackgroundResource(2131165361);
                     PersonalInfoFragment.this.getBinding().imageView.setImageResource(2131165651);
                     break;
                  case on:
                     PersonalInfoFragment.this.profile.setGender("Female");
                     PersonalInfoFragment.this.applyGenderSelection("Female");
                     break;
                  default:
                     break;
               }
            }
         }
      });
   }

   private final void setupSubmitButton() {
      this.getBinding().submitButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CharSequence name = PersonalInfoFragment.this.getBinding().nameEt.getText();
            // Name, age text, city text, national id text and profile gender must all be
            // non-empty. Any empty one, for example a blank city, drops to the fill-in-all-fields
            // toast at the end, without checking the national id.
            if (name != null && name.length() != 0) {
               CharSequence age = PersonalInfoFragment.this.getBinding().ageEt.getText();
               if (age != null && age.length() != 0) {
                  CharSequence city = PersonalInfoFragment.this.getBinding().cityEt.getText();
                  if (city != null && city.length() != 0) {
                     CharSequence nationalId = PersonalInfoFragment.this.getBinding().nationalEt.getText();
                     if (nationalId != null && nationalId.length() != 0) {
                        CharSequence gender = PersonalInfoFragment.this.profile.getGender();
                        if (gender != null && gender.length() != 0) {
                           // Only a validator result of 0 passes; any other value shows the
                           // invalid-id toast and nothing is submitted.
                           if (NationalIdValidator.validateNationalId(PersonalInfoFragment.this.getNationalId()) != 0) {
                              PersonalInfoFragment.this.showToast("کد ملی معتبر نیست");
                              return;
                           }
                           // The profile is sent with the birth date and gender already set by
                           // their handlers; readProfileFromForm adds the name and national id.
                           PersonalInfoFragment.this.getViewModel().updateProfile(PersonalInfoFragment.this.readProfileFromForm());
                           return;
                        }
                     }
                  }
               }
            }

            PersonalInfoFragment.this.showToast("لطفا همه موارد را کامل کنید");
         }
      });
   }

   /**
    * A null or empty gender leaves the widgets untouched. Otherwise it starts the flip animation
    * and immediately sets the toggle, background and icon. A non-empty value other than Female or
    * Male gets the neutral background and icon after the switch.
    */
   private final void applyGenderSelection(String gender) {
      if (gender == null || gender.length() == 0) {
         return;
      }
      this.animateGenderIcon("Female".equals(gender));
      switch (gender) {
         case "Female":
            this.getBinding().toggleButton.setToggleOn();
            this.getBinding().genderBackground.setBackgroundResource(2131165371);
            this.getBinding().imageView.setImageResource(2131165409);
            return;
         case "Male":
            this.getBinding().toggleButton.setToggleOff();
            this.getBinding().genderBackground.setBackgroundResource(2131165361);
            this.getBinding().imageView.setImageResource(2131165408);
            return;
         default:
            break;
      }
      this.getBinding().genderBackground.setBackgroundResource(2131165361);
      this.getBinding().imageView.setImageResource(2131165651);
   }

   private final void setupViews() {
      this.getBinding().setViewModel(this.getViewModel());
      this.setupGenderToggle();
      this.setupAgeClick();
      this.setupSubmitButton();
      this.setupCityClick();
   }

   /**
    * Mutates the working profile in place and returns that same object, adding the name and the
    * trimmed, English-digit national id. The city is not read from its text view; it is written to
    * the view model's profile by the city dialog listener.
    */
   private final Profile readProfileFromForm() {
      Profile current = this.profile;
      BaseDetailBinding binding = this.getBinding();
      EditText nameEt = binding.nameEt;
      current.setNickname(nameEt.getText().toString());
      PersianDateUtils.PersianDateFormatter formatter = PersianDateUtils.Companion;
      EditText nationalEt = binding.nationalEt;
      Editable nationalText = nationalEt.getText();
      current.setNationalIdNumber(formatter.toEnglishDigits(StringsKt.trim(nationalText).toString()));
      return current;
   }

   /**
    * Creates CitySelectionFragment reflectively, gives it an arguments bundle built from an empty
    * pair array, and hands it the view model's current profile and a selection listener. The
    * dialog is then shown on the child fragment manager under this fragment's tag. Any exception,
    * including the checked exceptions of newInstance, is rethrown as it is.
    */
   private final void showCityDialog() {
      try {
         Profile currentProfile = (Profile) this.getViewModel().getProfile().getValue();
         Pair[] params = new Pair[0];
         CitySelectionFragment cityFragment = CitySelectionFragment.class.newInstance();
         Fragment fragment = cityFragment;
         // arguments bundle built from the (empty) parameter pairs
         fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, params.length)));
         cityFragment.setProfile(currentProfile);
         cityFragment.setListener(new SelectionListener.CityListener() {
            @Override
            public void onCitySelected(City province, City city) {
               String cityName = city.getName();
               // A null city name is displayed as empty text.
               PersonalInfoFragment.this.setCityText(cityName == null ? "" : cityName);
               // The LiveData value is read again before each of the three writes. Each write is
               // skipped when no profile is loaded yet, so the province id, city id and city name
               // are set only on a loaded profile.
               Profile provinceProfile = (Profile) PersonalInfoFragment.this.getViewModel().getProfile().getValue();
               if (provinceProfile != null) {
                  Integer provinceId = province.getId();
                  Objects.requireNonNull(provinceId);
                  provinceProfile.setProvinceId(provinceId);
               }

               Profile cityIdProfile = (Profile) PersonalInfoFragment.this.getViewModel().getProfile().getValue();
               if (cityIdProfile != null) {
                  Integer cityId = city.getId();
                  Objects.requireNonNull(cityId);
                  cityIdProfile.setCityId(cityId);
               }

               Profile cityNameProfile = (Profile) PersonalInfoFragment.this.getViewModel().getProfile().getValue();
               if (cityNameProfile != null) {
                  String selectedCityName = city.getName();
                  Objects.requireNonNull(selectedCityName);
                  cityNameProfile.setCity(selectedCityName);
               }
            }
         });
         // Using the child fragment manager ties the dialog to this fragment's lifecycle.
         FragmentManager childFragmentManager = this.getChildFragmentManager();
         cityFragment.show(childFragmentManager, this.getTag());
      } catch (Throwable throwable) {
         // sneakyThrow never returns normally; the throw keeps this method's flow complete.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Unlike the other steps, this step uses getContext with null checks, so STEP 3 is simply not
    * written when no context is attached.
    */
   private final void trackStepProgress() {
      this.setViewModelFactory(new LoginViewModelFactory(AppContainer.getLoginRepository(),
              AppContainer.getUserRepository(), AppContainer.getInviteRepository()));
      Context context = this.getContext();
      if (context != null) {
         PreferenceManager2 prefs = AppPrefsKt.getAppPrefs(context);
         if (prefs != null) {
            PreferenceStore loginPreference = prefs.getLoginPreference();
            if (loginPreference != null) {
               loginPreference.put("STEP", 3);
            }
         }
      }
   }

   public final LoginNavigator getNavigator() {
      return this.navigator;
   }

   public final void setNavigator(LoginNavigator navigator) {
      this.navigator = navigator;
   }

   @Override
   public int getLayoutId() {
      return this.layoutId;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.trackStepProgress();
      // The profile is requested in onCreate, and its result reaches the getProfile observer that
      // onViewCreated registers. LiveData hands its latest value to a newly registered observer,
      // so a result that arrives earlier is not lost.
      this.getViewModel().fetchProfile();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setupViews();
      this.getViewModel().getMessage().observe(this.getViewLifecycleOwner(), new Observer<String>() {
         @Override
         public final void onChanged(String message) {
            if (!"LOGIN_STEP3_SUCCESS".equals(message)) {
               // A null message shows a hard-coded fallback text, and any other message is shown
               // exactly as received.
               PersonalInfoFragment.this.showToast(message == null ? "خطا" : message);
               return;
            }
            // Pops this fragment and then opens step 4; navigator must have been set beforehand.
            LoginNavigator n = PersonalInfoFragment.this.getNavigator();
            n.popLoginFragment();
            n.openLoginStep4();
         }
      });
      this.getViewModel().getProfile().observe(this.getViewLifecycleOwner(), new Observer<Profile>() {
         @Override
         public final void onChanged(Profile it) {
            if (it != null) {
               // The loaded profile replaces the working copy, then the gender widgets are set to
               // match it.
               PersonalInfoFragment.this.profile = it;
               PersonalInfoFragment.this.applyGenderSelection(it.getGender());
            }
         }
      });
   }

   @Override
   public void clearViewCache() {
      if (this.viewCache11 != null) {
         this.viewCache11.clear();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   // Rethrows the given throwable unchanged, including checked reflection exceptions.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown unchanged,
      // whatever its type.
      throw (T) thrown;
   }
}
