/*
 * Base binding exposing a MaterialButton and a PinEntryEditText as public final fields, both
 * required non-null and fixed for the binding's lifetime.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public abstract class AbstractPinEntryButtonBinding extends ViewDataBinding {

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field tracking
     * from it.
     */
    protected AbstractPinEntryButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull MaterialButton button, @NonNull PinEntryEditText pinEntry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.pinEntry = pinEntry;
    }

            @NonNull
    public final MaterialButton button;
    @NonNull
    public final PinEntryEditText pinEntry;
}
