/*
 * Runs the invitation-code step of the login flow. onCreate installs the view model factory and
 * records STEP 5 in the login preferences. onViewCreated binds the loading state, attaches two
 * click listeners, and observes the view model's message stream. Tapping messageText submits the
 * typed code through InvitationCodeClickListener, while tapping buttonsContainer moves straight on
 * to the next step. The success message also moves on, which the navigator does by opening step 3.
 */
package ir.ralvirel.bami.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.InputBaseBinding;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.util.view.AppPrefsKt;

import java.util.HashMap;

public final class InvitationCodeFragment extends BaseFragment<LoginViewModel, InputBaseBinding> {
   public LoginNavigator navigator;
   private HashMap viewCache13;
   private final int layoutId;

   public InvitationCodeFragment() {
      this.layoutId = 2131492997;
   }

   /**
    * Pops this fragment and then opens step 3. navigator is used without a null check, so
    * setNavigator must run before either trigger fires.
    */
   private final void goToNextStep() {
      LoginNavigator n = this.navigator;
      n.popLoginFragment();
      n.openLoginStep3();
   }

   private final void setupButtons() {
      this.getBinding().setStateLiveData(this.getViewModel().getLoading());
      InputBaseBinding binding = this.getBinding();
      // This path skips code entry and verification entirely.
      binding.buttonsContainer.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            InvitationCodeFragment.this.goToNextStep();
         }
      });
      // The listener gets both the binding and this fragment, so it can read the input, show
      // toasts and reach the view model.
      binding.messageText.setOnClickListener(new InvitationCodeClickListener(binding, this));
   }

   private final void trackStep5() {
      this.setViewModelFactory(new LoginViewModelFactory(AppContainer.getLoginRepository(),
              AppContainer.getUserRepository(), AppContainer.getInviteRepository()));
      Context context = this.requireContext();
      // Runs from onCreate, so the factory is in place before onViewCreated calls getViewModel.
      AppPrefsKt.getAppPrefs(context).getLoginPreference().put("STEP", 5);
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
      this.trackStep5();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setupButtons();
      this.getViewModel().getMessage().observe(this.getViewLifecycleOwner(), new Observer<String>() {
         @Override
         public final void onChanged(String message) {
            // Null messages are ignored. The strings are matched exactly, and any unlisted message
            // breaks out of the switch to the generic failure toast.
            if (message != null) {
               switch (message) {
                  // This case uses a hard-coded toast text instead of a string resource.
                  case "INVITATION_CODE_FOR_SAME_ERROR":
                     InvitationCodeFragment.this.showToast("خطا!");
                     return;
                  // Success is the only message that advances the flow.
                  case "LOGIN_STEP_INVITE_SUCCESS":
                     String succeeded = InvitationCodeFragment.this.getString(R.string.invitation_code_succeeded);
                     InvitationCodeFragment.this.showToast(succeeded);
                     InvitationCodeFragment.this.goToNextStep();
                     return;
                  case "user already invited":
                     String alreadyInvited = InvitationCodeFragment.this.getString(R.string.user_already_invited);
                     InvitationCodeFragment.this.showToast(alreadyInvited);
                     return;
                  default:
                     break;
               }
               String failed = InvitationCodeFragment.this.getString(R.string.invitation_code_failed);
               InvitationCodeFragment.this.showToast(failed);
            }
         }
      });
   }

   @Override
   public void clearViewCache() {
      if (this.viewCache13 != null) {
         this.viewCache13.clear();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
