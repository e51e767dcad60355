/*
 * Holds a text item's label view and a bindable String. The constructor accepts a container and a
 * start icon but keeps only the label, and subclasses implement setText.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {

    public final AppCompatTextView label;

    /**
     * Declared bindable with a setter only; no getter exists in this class.
     */
    @Bindable
    protected String text;

    protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, AppCompatTextView label, AppCompatImageView startIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public abstract void setText(@Nullable String text);
}
