/*
 * Holds the two buttons and three number pickers of a picker dialog for subclasses to use. The
 * parameter names differ from the fields: dayPicker takes the hourPicker argument, monthPicker
 * takes the minutePicker argument and yearPicker takes the secondPicker argument. Callers must
 * therefore pass the day, month and year pickers at those positions.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

abstract public class NumberPickerDialogBinding extends ViewDataBinding {

    public final Button positiveButton;
    public final NumberPicker dayPicker;
    public final NumberPicker monthPicker;
    public final Button negativeButton;
    public final NumberPicker yearPicker;

    protected NumberPickerDialogBinding(Object bindingComponent, View root, int localFieldCount, Button positiveButton, NumberPicker hourPicker, NumberPicker minutePicker, Button negativeButton, NumberPicker secondPicker) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.dayPicker = hourPicker;
        this.monthPicker = minutePicker;
        this.negativeButton = negativeButton;
        this.yearPicker = secondPicker;
    }
}
