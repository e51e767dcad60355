/*
 * Abstract binding that exposes a title TextView and a RecyclerView as public final fields,
 * assigned once by the constructor, with no bound variables.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final TextView gameListTitleTextView;
    @NonNull
    public final RecyclerView gameLocalRecyclerView;

    protected TextRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RecyclerView itemsList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameListTitleTextView = titleText;
        this.gameLocalRecyclerView = itemsList;
    }
}
