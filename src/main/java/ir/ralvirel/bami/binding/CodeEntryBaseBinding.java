/*
 * Abstract holder for the views of a code-entry screen plus its AccountViewModel variable;
 * subclasses supply setViewModel and the binding logic. The constructor keeps seven of the views
 * it is given as public fields. The guideline, the status text and the two side layouts are
 * accepted but not stored. The included keyboard-state binding is registered as contained, so it
 * is bound together with this one.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.accounts.AccountViewModel;
import ir.ralvirel.bami.util.keyboard.CustomKeyboard;

public abstract class CodeEntryBaseBinding extends ViewDataBinding {

    @Bindable
    protected AccountViewModel viewModel;
    public final TextView titleText;
    public final EditText insertAccountEt;
    public final CustomKeyboard keyboard;
    public final ConstraintLayout rootLayout;
    public final FrameLayout keyboardContainer;
    public final TextView submitText;
    public final TextStateBinding keyboardState;

    protected CodeEntryBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   TextView titleText, Guideline guideline1, EditText codeInput,
                                   TextView statusText, LinearLayout leftLayout,
                                   CustomKeyboard keyboard, LinearLayout rightLayout,
                                   ConstraintLayout rootLayout, FrameLayout keyboardContainer,
                                   TextView submitText, TextStateBinding keyboardState) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        // The codeInput argument is stored as insertAccountEt. Several parameters share the
        // TextView type, so callers must pass them in the declared order.
        this.insertAccountEt = codeInput;
        this.keyboard = keyboard;
        this.rootLayout = rootLayout;
        this.keyboardContainer = keyboardContainer;
        this.submitText = submitText;
        this.keyboardState = keyboardState;
        // Makes this binding the container of keyboardState, so rebind requests from the included
        // layout are routed through this binding.
        setContainedBinding(keyboardState);
    }

    public abstract void setViewModel(@Nullable AccountViewModel accountViewModel);


}
