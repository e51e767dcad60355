/*
 * Base binding for a PIN screen built from a pin entry field, a custom keyboard, two guidelines,
 * header texts and containers. Of the ten views the constructor receives, only the main
 * ConstraintLayout is kept, as mainContainer; the others are accepted but not stored.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.util.keyboard.CustomKeyboard;
import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public abstract class AbstractKeyboardPinBinding extends ViewDataBinding {

    protected AbstractKeyboardPinBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull PinEntryEditText pinEntry, @NonNull LinearLayout buttonContainer,
        @NonNull ConstraintLayout mainContainer, @NonNull LinearLayout headerContainer,
        @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull CustomKeyboard pinKeyboard,
        @NonNull TextView titleText, @NonNull TextView subTitleText, @NonNull TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        // mainContainer is the only view that subclasses and callers can reach through this class.
        this.mainContainer = mainContainer;
    }

    @NonNull
    public final ConstraintLayout mainContainer;
}
