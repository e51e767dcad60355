/*
 * Views arrive under layout names and are stored under other ones. refreshContainer becomes
 * swipeContainer and titleToolbar becomes toolbar. viewFlipper, which is a RecyclerView, becomes
 * recyclerView. The model passed to setViewModel is kept in mViewModel.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ralvirel.bami.product.UgcViewModel;

/**
 * Base for the category list screen: a refreshable RecyclerView, a toolbar and
 * an included connection-error layout.
 */
public abstract class CategoryFragmentBinding extends ViewDataBinding {

    protected CategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull BaseProductBinding connectionError, @NonNull ConstraintLayout mainContainer,
        @NonNull SwipeRefreshLayout refreshContainer, @NonNull Toolbar titleToolbar,
        @NonNull RecyclerView viewFlipper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectionError = connectionError;
        // Registers connectionError as a contained binding so its rebind requests go through this
        // binding. It reads the field, so it must follow the assignment above.
        setContainedBinding(this.connectionError);
        this.mainContainer = mainContainer;
        this.swipeContainer = refreshContainer;
        this.toolbar = titleToolbar;
        this.recyclerView = viewFlipper;
    }

    public abstract void setViewModel(@Nullable UgcViewModel viewModel);

            @NonNull
    public final BaseProductBinding connectionError;
    @NonNull
    public final ConstraintLayout mainContainer;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected UgcViewModel mViewModel;
}
