/*
 * Abstract data binding base that exposes a layout's cancel button, text input and confirm button
 * as public final fields. It declares no bound variables, so subclasses only pass the three views
 * in through the constructor.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonEditBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final EditText input;
    public final Button confirmButton;

    protected ButtonEditBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton, EditText input, Button confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.input = input;
        this.confirmButton = confirmButton;
    }
}
