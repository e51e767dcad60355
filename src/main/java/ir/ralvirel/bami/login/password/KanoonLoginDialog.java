/*
 * Dialog that asks for a Kanoon username and password and forwards them to KanoonLoginViewModel.
 * onCreate installs a factory built from AppContainer's Kanoon and user repositories, which
 * happens before onViewCreated first asks for the view model. The submit button checks that both
 * fields are non-empty, then passes both values through toEnglishDigits before calling login;
 * otherwise it shows a toast. Two observers tied to the view lifecycle react to the view model's
 * one-shot events: a true success shows a confirmation toast and dismisses the dialog, and every
 * error message is shown as a toast.
 */
package ir.ralvirel.bami.login.password;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.LoginBaseBinding;
import ir.ralvirel.bami.presentation.base.BaseDialogFragment;
import ir.ralvirel.bami.util.SingleLiveEvent;
import ir.ralvirel.bami.util.misc.PersianDateUtils;

import java.util.HashMap;

public final class KanoonLoginDialog extends BaseDialogFragment<KanoonLoginViewModel, LoginBaseBinding> {
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        // Returns the stored resource id.
        return layoutRes;
    }

    private HashMap viewCache;
    // Layout resource of the dialog
    private final int layoutRes = 2131492951;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in onCreate because onViewCreated, which runs later in the fragment lifecycle, is
        // where getViewModel is first used.
        setViewModelFactory(new KanoonViewModelFactory(AppContainer.getKanoonRepository(),
                AppContainer.getUserRepository()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((LoginBaseBinding) getBinding()).setViewModel(getViewModel());

        ((LoginBaseBinding) getBinding()).submitButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        androidx.appcompat.widget.AppCompatEditText usernameInput =
                                ((LoginBaseBinding) KanoonLoginDialog.this.getBinding()).edtUsername;
                        String username = String.valueOf(usernameInput.getText());

                        androidx.appcompat.widget.AppCompatEditText passwordInput =
                                ((LoginBaseBinding) KanoonLoginDialog.this.getBinding()).edtPassword;
                        String password = String.valueOf(passwordInput.getText());
                        boolean isEmpty;
                        // Username is checked first and password only when the username is
                        // non-empty; for example, "ali" with an empty password sets isEmpty to
                        // true at the second check, skips login, and reaches the toast.
                        if (username.length() == 0) {
                            isEmpty = true;
                        } else {
                            isEmpty = false;
                        }

                        if (!isEmpty) {
                            if (password.length() == 0) {
                                isEmpty = true;
                            } else {
                                isEmpty = false;
                            }

                            if (!isEmpty) {
                                // Both fields pass through toEnglishDigits before login.
                                KanoonLoginDialog.this.getViewModel()
                                        .login(PersianDateUtils.Companion.toEnglishDigits(username),
                                                PersianDateUtils.Companion.toEnglishDigits(password));

                                // Returning here is what keeps the empty-field toast from also
                                // showing after a valid submit.
                                return;
                            }
                        }

                        // Reached whenever either field is empty.
                        Toast.makeText(KanoonLoginDialog.this.requireContext(),
                                KanoonLoginDialog.this.getString(2131755248),
                                Toast.LENGTH_SHORT).show();
                    }
                });

        KanoonLoginViewModel viewModel = this.getViewModel();

        SingleLiveEvent<Boolean> loginSuccess = viewModel.getLoginSuccess();
        // Observing with the view lifecycle owner detaches both observers when the dialog's view
        // is destroyed, so no toast or dismiss fires against a dead view.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        loginSuccess.observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // A false value needs no action here, because the error message observer below
                // already handles what the user sees.
                if (it) {
                    KanoonLoginDialog dialog = KanoonLoginDialog.this;
                    String message = dialog.getString(R.string.connect_to_kanoon_successfully);
                    dialog.showToast(message);
                    KanoonLoginDialog.this.dismiss();
                }

            }
        });

        SingleLiveEvent<String> errorMessage = viewModel.getLoginErrorMessage();
        lifecycleOwner = getViewLifecycleOwner();

        errorMessage.observe(lifecycleOwner, new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                BaseDialogFragment dialog = KanoonLoginDialog.this;
                // Each emitted message is shown as-is, whether it came from the API error or from
                // the view model's fixed credentials message.
                dialog.showToast(it);
            }
        });
    }

    @Override
    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view.
        this.clearViews();
    }

    public static final class Companion {
        /**
         * Builds the dialog with no arguments.
         */
        public final KanoonLoginDialog createInstance() {
            return new KanoonLoginDialog();
        }

        private Companion() {

        }
    }
}
