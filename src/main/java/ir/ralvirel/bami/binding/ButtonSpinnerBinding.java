package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the confirm, cancel and country spinner views; each field takes the constructor argument
 * of the same name.
 */
public abstract class ButtonSpinnerBinding extends ViewDataBinding {
    // views
    public final Button confirmButton;
    public final Spinner countrySpinner;
    public final Button cancelButton;

    // methods
    protected ButtonSpinnerBinding(Object o, View root, int localFieldCount
            , Button confirmButton
            , Spinner countrySpinner
            , Button cancelButton
    ) {
        super(o, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.countrySpinner = countrySpinner;
        this.cancelButton = cancelButton;
    }
}
