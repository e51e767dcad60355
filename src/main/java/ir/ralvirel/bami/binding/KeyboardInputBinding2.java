/*
 * Abstract binding for an input screen with a custom keyboard, a text field inside a
 * TextInputLayout, a submit button and an overlay. The constructor receives ten views and keeps
 * six of them as public final fields. It also holds a MutableLiveData<Boolean> state, which a
 * subclass sets through setViewModelState and getViewModelState returns.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ir.ralvirel.bami.util.keyboard.CustomKeyboard;

public abstract class KeyboardInputBinding2 extends ViewDataBinding {

    @NonNull
    public final CustomKeyboard keyboard;
    @NonNull
    public final EditText mobileStep1Et;
    @NonNull
    public final TextInputLayout mobileTi;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final Button sendMobileNumberButton;
    protected androidx.lifecycle.MutableLiveData<Boolean> viewModelState;

    protected KeyboardInputBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout footerLayout
        , Guideline guidelines
        , Guideline guidelines1
        , CustomKeyboard keyboard
        , LinearLayout linearLayout2
        , EditText pinInput
        , TextInputLayout pinLayout
        , ConstraintLayout contentLayout
        , FrameLayout overlayLayout
        , Button submitButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyboard = keyboard;
        this.mobileStep1Et = pinInput;
        this.mobileTi = pinLayout;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.sendMobileNumberButton = submitButton;
    }
    /**
     * Returns the LiveData last given to setViewModelState, or null before any call.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> getViewModelState() {
        return viewModelState;
    }

    public abstract void setViewModelState(@Nullable androidx.lifecycle.MutableLiveData<Boolean> ViewModelState);
}
