/*
 * Abstract binding that holds a layout's two buttons as public final fields. The constructor fills
 * them once from views the subclass finds, and the class declares no bound variables.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding extends ViewDataBinding {

    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;

    /**
     * Both button arguments are stored without a check, so each field keeps whatever view the
     * subclass passes.
     */
    protected ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button positiveButton
        , Button negativeButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
