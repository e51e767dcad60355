/*
 * Declares a list screen with a toolbar, a swipe-to-refresh list, a progress bar, an empty text
 * and an included connection-error layout, all bound to a HomeViewModel. The included layout has
 * its own BaseProductBinding, which the constructor registers as a child. ToolbarListBindingImpl
 * then drives that child on every invalidate and bind pass.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import ir.ralvirel.bami.home.HomeViewModel;

public abstract class ToolbarListBinding2 extends ViewDataBinding {

    public final Toolbar toolbar;

    public final BaseProductBinding connectionError;

    public final ConstraintLayout root;

    public final SwipeRefreshLayout homeListSwiperefresh;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerFragmentHome;

    public final TextView emptyText;

    protected HomeViewModel mViewModel;

    protected ToolbarListBinding2(Object _bindingComponent, View _root,
                                  int _localFieldCount, AppBarLayout appBarLayout, Toolbar toolbar, BaseProductBinding connectionError,
                                  ConstraintLayout root, SwipeRefreshLayout refreshLayout, ProgressBar progressBar, RecyclerView list,
                                  TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.connectionError = connectionError;
        // Makes connectionError a contained child of this binding; the call comes after the
        // assignment because it receives the field's value.
        setContainedBinding(this.connectionError);
        this.root = root;
        // refreshLayout is stored as homeListSwiperefresh and list as recyclerFragmentHome.
        this.homeListSwiperefresh = refreshLayout;
        this.progressBar = progressBar;
        this.recyclerFragmentHome = list;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(HomeViewModel viewModel);
}
