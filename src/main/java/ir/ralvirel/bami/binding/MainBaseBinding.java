/*
 * Abstract holder for a profile screen's RecyclerView, two cards and toolbar, plus a bindable
 * ProfileViewModel that subclasses set through setViewModel. Every view argument is stored.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.profile.ProfileViewModel;

public abstract class MainBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final CardView topCard;
    public final CardView bottomCard;
    public final Toolbar toolbar;
    @Bindable
    protected ProfileViewModel viewModel;

    protected MainBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              RecyclerView recyclerView, CardView cardView1, CardView cardView2,
                              Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        // cardView1 becomes topCard and cardView2 becomes bottomCard, so the argument order
        // decides which card is which.
        this.topCard = cardView1;
        this.bottomCard = cardView2;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

}
