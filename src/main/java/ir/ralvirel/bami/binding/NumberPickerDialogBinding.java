package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

/**
 * Dialog with hour, minute and second pickers and two buttons. It has no variables, so subclasses
 * only hold the views.
 */
abstract public class NumberPickerDialogBinding extends ViewDataBinding {

    public final Button positiveButton;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final Button negativeButton;
    public final NumberPicker secondPicker;

    protected NumberPickerDialogBinding(Object bindingComponent, View root, int localFieldCount, Button positiveButton, NumberPicker hourPicker, NumberPicker minutePicker, Button negativeButton, NumberPicker secondPicker) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.negativeButton = negativeButton;
        this.secondPicker = secondPicker;
    }
}
