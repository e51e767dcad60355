/*
 * Declares the views of a titled swipe-to-refresh list screen, plus a ProfileViewModel variable
 * that concrete subclasses set through setViewModel and then bind. All four views passed in are
 * stored, under the same names as the constructor parameters.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ralvirel.bami.profile.ProfileViewModel;

abstract public class RefreshListBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected ProfileViewModel viewModel;

    protected RefreshListBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ConstraintLayout rootLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(ProfileViewModel viewModel);
}
