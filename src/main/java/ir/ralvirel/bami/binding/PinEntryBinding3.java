/*
 * Abstract binding for a password-setting screen with two PinEntryEditText fields, a
 * CustomKeyboard, a confirm button, a progress bar and an included header with its own
 * TextItemBinding. Nine of the constructor's arguments are kept as public final fields. The
 * SetPasswordViewModel the subclass binds from is stored in parentControlState through
 * setParentControlState.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ir.ralvirel.bami.presentation.parentcontrol.changepassword.SetPasswordViewModel;
import ir.ralvirel.bami.util.keyboard.CustomKeyboard;
import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public abstract class PinEntryBinding3 extends ViewDataBinding {

    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final ConstraintLayout pinContainer;
    @NonNull
    public final PinEntryEditText edtPassword;
    @NonNull
    public final PinEntryEditText edtPasswordConfirm;
    @NonNull
    public final ImageView imgLock;
    @NonNull
    public final CustomKeyboard pinKeyboard;
    @NonNull
    public final ConstraintLayout buttonContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextItemBinding headerLayout;
    protected SetPasswordViewModel parentControlState;

    protected PinEntryBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton confirmButton
        , LinearLayout topLayout
        , ConstraintLayout pinContainer
        , PinEntryEditText firstPinInput
        , PinEntryEditText secondPinInput
        , Guideline guideline
        , ImageView logoImage
        , ImageView secondImage
        , CustomKeyboard pinKeyboard
        , LinearLayout linearLayout5
        , ConstraintLayout buttonContainer
        , ProgressBar progressBar
        , TextItemBinding headerLayout1
        , TextView descriptionText
        , TextView logoutText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.pinContainer = pinContainer;
        this.edtPassword = firstPinInput;
        this.edtPasswordConfirm = secondPinInput;
        this.imgLock = logoImage;
        this.pinKeyboard = pinKeyboard;
        this.buttonContainer = buttonContainer;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout1;
        // Makes this binding the header's container, so the header's rebind requests are forwarded
        // here; it runs after the field is set because it passes that field.
        setContainedBinding(this.headerLayout);
    }
    /**
     * Returns the model last given to setParentControlState, or null before any call.
     */
    public SetPasswordViewModel getParentControlState() {
        return parentControlState;
    }

    public abstract void setParentControlState(@Nullable SetPasswordViewModel ParentControlState);
}
