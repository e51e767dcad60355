package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.util.keyboard.CustomKeyboard;

/**
 * Base for the phone input screen with a custom keyboard, a cancel button, an overlay and an
 * included TextStateBinding.
 */
public abstract class KeyboardInputBinding extends ViewDataBinding {

    public final TextView cancelButton;
    public final CustomKeyboard keyboard;
    public final EditText phoneInput;
    public final ConstraintLayout rootLayout;
    public final FrameLayout overlay;
    public final TextView inputDesc;
    protected androidx.lifecycle.MutableLiveData<Boolean> mLoading;
    public final TextStateBinding mboundView0;

    /**
     * Only the views used from outside are kept. Guideline, button row, phone layout, prefix and
     * subtitle stay reachable only through the root.
     */
    protected KeyboardInputBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelButton, Guideline guideline, LinearLayout Buttons, CustomKeyboard keyboard, LinearLayout phoneLayout, EditText phoneInput, TextView phonePrefix, TextView phoneSubTitle, ConstraintLayout rootLayout, FrameLayout overlay, TextView inputDesc, TextStateBinding swipeContainerMainTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.keyboard = keyboard;
        this.phoneInput = phoneInput;
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.inputDesc = inputDesc;
        // mboundView0 holds the included binding passed as swipeContainerMainTitle.
        this.mboundView0 = swipeContainerMainTitle;
        // Registered as contained so the included title rebinds together with this binding.
        setContainedBinding(this.mboundView0);
    }

    public abstract void setLoading(androidx.lifecycle.MutableLiveData<Boolean> Loading);
}
