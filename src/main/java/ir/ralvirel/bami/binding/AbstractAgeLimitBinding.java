/*
 * Base binding for a view holding one RadioButton, with an AgeLimit and a nullable selected flag.
 * Subclasses implement both setters and keep the values in the protected fields below.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.AgeLimit;

public abstract class AbstractAgeLimitBinding extends ViewDataBinding {

    protected AbstractAgeLimitBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }

    /**
     * Returns the ageLimit field, which stays null until a subclass assigns it.
     */
    public AgeLimit getAgeLimit() {
        return ageLimit;
    }

    public abstract void setAgeLimit(@Nullable AgeLimit ageLimit);

        public abstract void setSelected(@Nullable Boolean selected);

    @NonNull
    public final RadioButton radioButton;
    @Nullable
    protected AgeLimit ageLimit;
    @Nullable
    protected Boolean selected;
}
