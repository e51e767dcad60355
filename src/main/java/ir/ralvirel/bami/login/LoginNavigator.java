/*
 * Drives the login screens by swapping one fragment at a time into the container given to the
 * constructor, always with a fade animation and a per-step tag. Each open method builds its
 * fragment reflectively, gives it empty arguments and a back-reference to this navigator, then
 * calls the inherited replaceFragment. start() enters the flow at step 1, and the fragments move
 * the flow forward by calling the other open methods on the navigator they were given. Only step 4
 * also receives the LoginCallback held from construction. popLoginFragment and showDatePicker work
 * on the same activity fragment manager that the base class was built with.
 */
package ir.ralvirel.bami.login;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.presentation.base.FragmentNavigator;
import ir.ralvirel.bami.util.DatePickerFragment;
import ir.ralvirel.bami.util.view.AnimationType;

import java.util.Arrays;

import kotlin.Pair;

public final class LoginNavigator extends FragmentNavigator {
    private final LoginCallback loginCallback;

    /**
     * Step 1 of the flow, and the screen that start() opens.
     */
    public final void openLoginStep1() {
        try {
            // An empty Pair array makes bundleOf return an empty Bundle, so each step's fragment
            // gets a non-null arguments object with no keys.
            Pair[] params = new Pair[0];
            // newInstance needs a public no-argument constructor; any Throwable from here down to
            // replaceFragment is rethrown unchanged by the catch block.
            Fragment fragment = (Fragment) MobileNumberFragment.class.newInstance();
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, params.length)));
            ((MobileNumberFragment) fragment).setNavigator(this);
            // The tag string is what tells this step's transaction apart from the other steps in
            // the fragment manager.
            this.replaceFragment((BaseFragment) fragment, AnimationType.FADE, "LoginStep1");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void openLoginStep2() {
        try {
            Pair[] params = new Pair[0];
            Fragment fragment = (Fragment) VerificationFragment.class.newInstance();
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, params.length)));
            ((VerificationFragment) fragment).setNavigator(this);
            this.replaceFragment((BaseFragment) fragment, AnimationType.FADE, "LoginStep2");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void openLoginStep3() {
        try {
            Pair[] params = new Pair[0];
            Fragment fragment = (Fragment) PersonalInfoFragment.class.newInstance();
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, params.length)));
            ((PersonalInfoFragment) fragment).setNavigator(this);
            this.replaceFragment((BaseFragment) fragment, AnimationType.FADE, "LoginStep3");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void openLoginStep4() {
        try {
            Pair[] params = new Pair[0];
            Fragment fragment = (Fragment) AgeLimitFragment.class.newInstance();
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, params.length)));
            AgeLimitFragment ageLimitFragment = (AgeLimitFragment) fragment;
            ageLimitFragment.setNavigator(this);
            // Step 4 is the only step handed the LoginCallback, so the completion signal can come
            // only from that fragment.
            ageLimitFragment.setCallback(this.loginCallback);
            this.replaceFragment((BaseFragment) fragment, AnimationType.FADE, "LoginStep4");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void openInviteStep() {
        try {
            Pair[] params = new Pair[0];
            Fragment fragment = (Fragment) InvitationCodeFragment.class.newInstance();
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, params.length)));
            ((InvitationCodeFragment) fragment).setNavigator(this);
            // This tag uses upper-case with underscores, unlike the numbered steps, so any lookup
            // by tag has to use this exact spelling.
            this.replaceFragment((BaseFragment) fragment, AnimationType.FADE, "LOGIN_STEP_INVITE");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void popLoginFragment() {
        try {
            FragmentManager fragmentManager = this.getFragmentManager();
            // Committing queued transactions first means the pop removes the most recently shown
            // step rather than racing a replace that has not run yet.
            fragmentManager.executePendingTransactions();
            fragmentManager.popBackStack();
        } catch (Exception e) {
            // Any Exception is only logged at debug level, so a failed pop leaves the current
            // screen in place and the caller is not told.
            Log.d("LoginNavigator", "popLoginFragmentFromBackStack " + e);
        }

    }

    public final void showDatePicker(Profile profile, DateSelectedListener listener) {
        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.setSelectionListener(listener);
        // profile must be non-null; its date of birth becomes the picker's preselected value, and
        // the listener is set before show so the first selection is delivered.
        datePicker.setSelectedDate(profile.getDateOfBirth());
        datePicker.show(this.getFragmentManager(), "DatePickerDialog");
    }

    public final void start() {
        this.openLoginStep1();
    }

    public LoginNavigator(FragmentActivity activity, LoginCallback loginCallback, int containerId) {
        super(activity.getSupportFragmentManager(), containerId);
        // The callback is stored for later use by openLoginStep4 only.
        this.loginCallback = loginCallback;
    }

    // Rethrows checked reflection exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets callers write "throw sneakyThrow(...)" to
        // satisfy the compiler, but the method never returns normally.
        throw (T) thrown;
    }
}
