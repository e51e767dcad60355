/*
 * Abstract binding for a titled list row. It exposes the title text and the RecyclerView and holds
 * the HomeItem the subclass binds from. The item is written only by subclasses through setHomeItem
 * and read back through getHomeItem.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.HomeItem;

public abstract class HomeItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView homeProductListTitleTextView;
    protected HomeItem item;
    @NonNull
    public final RecyclerView homeProductRecyclerView;

    protected HomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RecyclerView itemsList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeProductListTitleTextView = titleText;
        this.homeProductRecyclerView = itemsList;
    }
    /**
     * Returns the last item passed to setHomeItem, or null before any call.
     */
    public HomeItem getHomeItem() {
        return item;
    }

    public abstract void setHomeItem(@Nullable HomeItem Item);
}
