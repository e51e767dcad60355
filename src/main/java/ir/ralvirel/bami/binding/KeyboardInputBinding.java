/*
 * Abstract data-binding base for a keyboard input screen. It keeps a title, a CustomKeyboard, the
 * text field, the root layout, an overlay, an error text and an included TextStateBinding, plus a
 * MutableLiveData<Boolean> loading variable set through setLoading. Parameters are renamed when
 * stored: phoneInput becomes nationalIdEt, cancelButton becomes titleText and inputDesc becomes
 * errorText. The guideline, Buttons, phoneLayout, phonePrefix and phoneSubTitle arguments are not
 * kept.
 */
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

public abstract class KeyboardInputBinding extends ViewDataBinding {

    public final TextView titleText;
    public final CustomKeyboard keyboard;
    public final EditText nationalIdEt;
    public final ConstraintLayout rootLayout;
    public final FrameLayout overlay;
    public final TextView errorText;
    protected androidx.lifecycle.MutableLiveData<Boolean> loadingState;
    public final TextStateBinding includeBinding;

    protected KeyboardInputBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelButton, Guideline guideline, LinearLayout Buttons, CustomKeyboard keyboard, LinearLayout phoneLayout, EditText phoneInput, TextView phonePrefix, TextView phoneSubTitle, ConstraintLayout rootLayout, FrameLayout overlay, TextView inputDesc, TextStateBinding swipeContainerMainTitle) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = cancelButton;
        this.keyboard = keyboard;
        this.nationalIdEt = phoneInput;
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.errorText = inputDesc;
        // includeBinding holds the included binding passed as swipeContainerMainTitle.
        this.includeBinding = swipeContainerMainTitle;
        // This links the included binding to this one as its container, so rebind requests raised
        // by the include are routed through this binding.
        setContainedBinding(this.includeBinding);
    }

    public abstract void setLoading(androidx.lifecycle.MutableLiveData<Boolean> Loading);
}
