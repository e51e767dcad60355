package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ir.ralvirel.bami.presentation.parentcontrol.changepassword.PasswordViewModel;
import ir.ralvirel.bami.util.keyboard.CustomKeyboard;
import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

/**
 * Base for the PIN entry screen: three PIN fields, show and hide icons, a custom keyboard and a
 * progress bar are kept as final fields.
 */
public abstract class PinEntryBinding extends ViewDataBinding {
    // views
    public final MaterialButton submitButton;
    public final PinEntryEditText edtCurrentPassword;
    public final PinEntryEditText edtNewPassword;
    public final PinEntryEditText edtPasswordConfirm;
    public final ImageView imgCircle;
    public final ImageView imgTick;
    public final CustomKeyboard keyboard;
    public final ConstraintLayout container;
    public final ProgressBar progressBar;
    // runtime
    protected PasswordViewModel viewModel;
    // methods
    protected PinEntryBinding(Object o, View root, int localFieldCount
            , MaterialButton submitButton
            , ConstraintLayout oneLayout
            , ConstraintLayout twoLayout
            , ConstraintLayout threeLayout
            , ConstraintLayout fourLayout
            , PinEntryEditText pinFirst
            , PinEntryEditText pinSecond
            , PinEntryEditText pinThird
            , Guideline guideline
            , ImageView showIcon
            , ImageView hideIcon
            , CustomKeyboard keyboard
            , LinearLayout linearLayout2
            , ConstraintLayout container
            , ProgressBar progressBar
            , TextView titleText
            , TextView subtitleText
            , TextView hintText
    ) {
        super(o, root, localFieldCount);
        this.submitButton = submitButton;
        this.edtCurrentPassword = pinFirst;
        this.edtNewPassword = pinSecond;
        this.edtPasswordConfirm = pinThird;
        this.imgCircle = showIcon;
        this.imgTick = hideIcon;
        this.keyboard = keyboard;
        this.container = container;
        this.progressBar = progressBar;
    }
    /**
     * viewModel starts null; this method is abstract, so storing the model and refreshing the
     * views is up to each subclass.
     */
    public PasswordViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(PasswordViewModel viewModel);
}
