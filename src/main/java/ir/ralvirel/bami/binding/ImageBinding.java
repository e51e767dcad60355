/*
 * Declares a binding whose only view is an ImageView, with protected fields for an Integer
 * resource id and a String for subclasses to fill.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    public final ImageView image;

    protected Integer mResId;

    protected String mText;

    protected ImageBinding(Object _bindingComponent, View _root,
                           int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
