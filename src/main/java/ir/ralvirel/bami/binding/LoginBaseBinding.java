/*
 * Abstract holder for a username-and-password login form. It keeps a submit button, two text
 * inputs, a loading bar and a bindable KanoonLoginViewModel set through setViewModel. The two
 * TextInputLayouts and the password message view are taken as arguments but not stored. A subclass
 * that needs them must keep its own references.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.ralvirel.bami.login.password.KanoonLoginViewModel;

public abstract class LoginBaseBinding extends ViewDataBinding {

    public final Button submitButton;
    public final TextInputEditText edtUsername;
    public final TextInputEditText edtPassword;
    @Bindable
    protected KanoonLoginViewModel viewModel;
    public final ProgressBar loadingBar;

    protected LoginBaseBinding(Object bindingComponent, View root, int localFieldCount,
                               Button submitButton, TextInputEditText emailInput,
                               TextInputEditText passwordInput, ProgressBar loadingBar,
                               TextInputLayout emailLayout, TextInputLayout passwordLayout,
                               TextView passwordMessage) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        // The emailInput argument is exposed as edtUsername, and passwordInput as edtPassword.
        this.edtUsername = emailInput;
        this.edtPassword = passwordInput;
        this.loadingBar = loadingBar;
    }

    public abstract void setViewModel(@Nullable KanoonLoginViewModel viewModel);


}
