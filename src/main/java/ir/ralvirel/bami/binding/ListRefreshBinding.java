package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ralvirel.bami.profile.ProfileViewModel;

/**
 * Base for a refreshable list with a title, driven by a ProfileViewModel given through
 * setViewModel.
 */
public abstract class ListRefreshBinding extends ViewDataBinding {
    // views
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    // runtime
    protected ProfileViewModel viewModel;
    // methods
    protected ListRefreshBinding(Object o, View root, int localFieldCount
            , TextView titleText
            , ConstraintLayout contentLayout
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefresh
    ) {
        super(o, root, localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
    /**
     * The protected viewModel field stays null until a subclass stores the value passed here.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);
}
