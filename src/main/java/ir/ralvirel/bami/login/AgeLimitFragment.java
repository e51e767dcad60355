/*
 * Runs the age-limit step of the login flow, where the user picks an age limit and then finishes
 * registration. onCreate installs a LoginViewModelFactory and records STEP 4 in the login
 * preferences. onViewCreated wires the done button, asks the view model to load age limits into a
 * lazily built adapter, and observes the view model's message stream. Tapping an item sends its id
 * through confirmCode and remembers it; the message that follows either commits the adapter's
 * pending choice and saves the id, or rolls the choice back. The done button saves the
 * parent-control checkbox and ends the flow.
 */
package ir.ralvirel.bami.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.SelectionListBinding;
import ir.ralvirel.bami.data.model.AgeLimit;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.presentation.parentcontrol.AgeLimitAdapter;
import ir.ralvirel.bami.presentation.parentcontrol.AgeLimitListener;
import ir.ralvirel.bami.prefs.PreferenceStore;
import ir.ralvirel.bami.util.view.AppPrefsKt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AgeLimitFragment extends BaseFragment<LoginViewModel, SelectionListBinding> {
   public LoginNavigator navigator;
   public LoginCallback callback;
   /**
    * Id of the most recently tapped age limit, set in the adapter listener and read only when the
    * success message arrives; it stays 0 until a choice is made.
    */
   private int selectedAgeLimitId;
   private HashMap viewCache12;
   private final int layoutId;
   /**
    * The adapter is built on the first getValue call, so the listener it captures belongs to this
    * fragment instance.
    */
   private final Lazy<AgeLimitAdapter> adapterLazy;

   public AgeLimitFragment() {
      this.layoutId = 2131492996;
      this.adapterLazy = LazyKt.lazy(new AgeLimitAdapterFactory());
   }

   /**
    * Ends the flow in a fixed order: it sets STEP back to 1, shows the welcome toast, pops this
    * fragment, notifies the callback and then calls logout. navigator and callback are used
    * without null checks, so both setters must be called before the button can be pressed.
    */
   private final void completeRegistration() {
      Context context = this.requireContext();
      AppPrefsKt.getAppPrefs(context).getLoginPreference().put("STEP", 1);
      String welcome = this.getString(R.string.wellcome);
      this.showToast(welcome);
      this.navigator.popLoginFragment();
      this.callback.onLoginCompleted();
      this.getViewModel().logout();
   }

   private final AgeLimitAdapter getAgeLimitAdapter() {
      return this.adapterLazy.getValue();
   }

   /**
    * The load is requested before the adapter is attached; the adapter starts with an empty list.
    */
   private final void setupAgeLimitList() {
      this.getViewModel().loadAgeLimits();
      RecyclerView ageLimitRv = this.getBinding().ageLimitRv;
      ageLimitRv.setAdapter(this.getAgeLimitAdapter());
   }

   private final void setupDoneButton() {
      this.getBinding().setViewModel(this.getViewModel());
      this.getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            Context context = AgeLimitFragment.this.requireContext();
            PreferenceStore loginPreference = AppPrefsKt.getAppPrefs(context).getLoginPreference();
            CheckBox passwordCb = AgeLimitFragment.this.getBinding().passwordCb;
            // The checkbox state is persisted before completeRegistration pops this fragment.
            loginPreference.put("SET_PARENT_CONTROL", passwordCb.isChecked());
            AgeLimitFragment.this.completeRegistration();
         }
      });
   }

   /**
    * Called from onCreate, so the factory is set ahead of the getViewModel calls made from
    * onViewCreated.
    */
   private final void trackStep4() {
      this.setViewModelFactory(new LoginViewModelFactory(AppContainer.getLoginRepository(),
              AppContainer.getUserRepository(), AppContainer.getInviteRepository()));
      Context context = this.requireContext();
      AppPrefsKt.getAppPrefs(context).getLoginPreference().put("STEP", 4);
   }

   public final void setCallback(LoginCallback callback) {
      this.callback = callback;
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
      this.trackStep4();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setupDoneButton();
      this.setupAgeLimitList();
      this.getViewModel().getMessage().observe(this.getViewLifecycleOwner(), new Observer<String>() {
         @Override
         public final void onChanged(String message) {
            // Every message other than the exact LOGIN_STEP4_SUCCESS string counts as a failure: a
            // retry toast is shown and the adapter's pending selection is reverted.
            if (!message.equals("LOGIN_STEP4_SUCCESS")) {
               String retry = AgeLimitFragment.this.getString(R.string.please_retry);
               AgeLimitFragment.this.showToast(retry);
               AgeLimitFragment.this.getAgeLimitAdapter().revertPending();
               return;
            }
            String applied = AgeLimitFragment.this.getString(R.string.age_limit_applied);
            AgeLimitFragment.this.showToast(applied);
            // On success the pending selection is committed, and the id saved by the last tap is
            // stored under KEY_AGE_LIMIT in the time-limit preferences.
            AgeLimitFragment.this.getAgeLimitAdapter().confirmPending();
            Context context = AgeLimitFragment.this.requireContext();
            AppPrefsKt.getAppPrefs(context).getTimeLimitPreference().put("KEY_AGE_LIMIT", AgeLimitFragment.this.selectedAgeLimitId);
         }
      });
   }

   @Override
   public void clearViewCache() {
      if (this.viewCache12 != null) {
         this.viewCache12.clear();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   /**
    * Lazy initializer for adapterLazy; invoke runs once, on first access.
    */
   private final class AgeLimitAdapterFactory extends Lambda<AgeLimitAdapter> implements Function0<AgeLimitAdapter> {
      AgeLimitAdapterFactory() {
         super(0);
      }

      @Override
      public final AgeLimitAdapter invoke() {
         AgeLimitAdapter adapter = new AgeLimitAdapter(new ArrayList<>(0), new AgeLimitListener() {
            @Override
            public void onAgeLimitSelected(AgeLimit ageLimit) {
               // The id is sent to the view model first and then recorded, so the later success
               // message saves this id.
               AgeLimitFragment.this.getViewModel().confirmCode(ageLimit.getId());
               AgeLimitFragment.this.selectedAgeLimitId = ageLimit.getId();
            }
         });
         // The adapter is locked before it is first returned.
         adapter.lock();
         return adapter;
      }
   }
}
