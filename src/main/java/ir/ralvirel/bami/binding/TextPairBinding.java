/*
 * Abstract binding for a row of an icon and two title/text pairs. Only the two AppCompatTextView
 * texts are kept as public final fields, and no bound variables are declared.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , AppCompatTextView firstText
        , AppCompatTextView firstTitle
        , AppCompatTextView secondTitle
        , AppCompatTextView secondText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
