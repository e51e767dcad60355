/*
 * Abstract holder that exposes three views of an item row as public fields: a thumbnail, a label
 * and the root layout. It declares no bindable variable and no binding logic of its own.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final ImageView thumbnailImage;
    public final TextView labelText;
    public final RelativeLayout rootLayout;

    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageView thumbnailImage, TextView labelText,
                              RelativeLayout rootLayout) {
        // localFieldCount is passed up unchanged and sets how many observable slots the base class
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }
}
