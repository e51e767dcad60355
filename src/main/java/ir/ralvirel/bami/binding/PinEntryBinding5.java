/*
 * Declares the views of a PIN entry screen with a custom keyboard, and holds the
 * ParentControlViewModel bound to them. A subclass finds the views, passes them to the constructor
 * and implements setViewModel, while getViewModel reads back the stored model.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.presentation.parentcontrol.changepassword.ParentControlViewModel;
import ir.ralvirel.bami.util.keyboard.CustomKeyboard;
import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public abstract class PinEntryBinding5 extends ViewDataBinding {

    public final Button submitButton;

    public final PinEntryEditText edtPassword;

    public final ImageView imgLock;

    public final CustomKeyboard keyboard;

    public final ConstraintLayout rootLayout;

    public final ProgressBar progressBar;

    public final TextView messageText;

    protected ParentControlViewModel mViewModel;

    /**
     * pinInput is stored as edtPassword, logo as imgLock and root as rootLayout. Several
     * parameters share a type, so the argument order must match this list exactly.
     */
    protected PinEntryBinding5(Object _bindingComponent, View _root,
                               int _localFieldCount, Button submitButton, ConstraintLayout confirmPinBox, PinEntryEditText pinInput,
                               Guideline guideline, ImageView logo, ImageView imageView, CustomKeyboard keyboard,
                               LinearLayout linearLayout, ConstraintLayout root, ProgressBar progressBar, TextView messageText,
                               TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.edtPassword = pinInput;
        this.imgLock = logo;
        this.keyboard = keyboard;
        this.rootLayout = root;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    /**
     * Returns null until a subclass's setViewModel has run.
     */
    public ParentControlViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ParentControlViewModel viewModel);
}
