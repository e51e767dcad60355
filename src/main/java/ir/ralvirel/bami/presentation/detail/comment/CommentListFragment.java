/*
 * Shows a product's comments in a paged vertical list on the product-detail screen. onCreate reads
 * the product id from the arguments and installs a view-model factory built from the shared
 * repositories. onViewCreated then binds the view model, wires the toolbar back button and the
 * retry and about buttons of the included error layout, hides the offline button and requests the
 * first batch of comments. Later batches come from the scroll listener, which uses the adapter's
 * item count as the starting position, so the adapter has to be attached before scrolling can
 * trigger it.
 */
package ir.ralvirel.bami.presentation.detail.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.ProductDetailBinding;
import ir.ralvirel.bami.prefs.PreferenceManager2;
import ir.ralvirel.bami.prefs.PreferenceStore;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.presentation.detail.CommentAdapter;
import ir.ralvirel.bami.presentation.detail.DetailNavigator;
import ir.ralvirel.bami.presentation.detail.DetailViewModelFactory;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.PaginationScrollListener;
import ir.ralvirel.bami.util.view.AppPrefsKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CommentListFragment extends BaseFragment<ProductDetailViewModel, ProductDetailBinding> {

    private final int layoutId = 2131492978;


    private CommentAdapter commentAdapter;
    private int productId;
    /**
     * Stays null until setListener is called; while it is null the about button does nothing.
     */
    private DetailNavigator listener;

    private HashMap viewCache24;

    private void readArguments() {
        // Bundle.getInt returns 0 when the key is absent, so the fragment needs arguments that
        // carry "productId".
        productId = getArguments().getInt("productId");
        commentAdapter = new CommentAdapter();
        // The factory is installed here in onCreate, which runs before onViewCreated, where
        // setupViews first asks for the view model.
        setViewModelFactory(new DetailViewModelFactory(
                AppContainer.getDetailRepository(),
                AppContainer.getAuthenticationRepository(),
                AppContainer.getUserRepository()
        ));
    }

    private void setupViews() {
        // Hands the view model to the layout so its binding expressions can read it.
        getBinding().setDetail(getViewModel());

        getBinding().toolbar.setNavigationIcon(2131165613);
        getBinding().toolbar.setNavigationOnClickListener(view -> {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        // Retry reloads comments for the same product id that was read in onCreate.
        getBinding().includedLayout.retryButton.setOnClickListener(
                view -> getViewModel().refreshComments(productId)
        );
        // Reads the "ABOUT_US" text from the operator preference store, with "" as the default,
        // and passes it to the listener; a missing context, prefs, store or listener skips the
        // call without an error.
        getBinding().includedLayout.aboutButton.setOnClickListener(view -> {
            Context context = getContext();
            if (context != null) {
                Object o;
                PreferenceManager2 appPrefs = AppPrefsKt.getAppPrefs(context);
                if (appPrefs != null) {
                    PreferenceStore preferenceStore = appPrefs.getStoreOperatorPreference();
                    if (preferenceStore != null && (o = preferenceStore.get("ABOUT_US", "")) != null && listener != null) {
                        listener.showAboutUs(o.toString());
                    }
                }
            }
        });
        Button button = getBinding().includedLayout.offlineButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.connectionError.offlineButton");
        button.setVisibility(View.GONE);

        // Asks for a first batch of 10 with 0 as the starting position; the scroll listener later
        // passes the adapter's item count in that slot.
        getViewModel().loadComments(productId, 10, 0);
        DividerItemDecoration layoutManager = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(getContext(), 2131165445);
        Intrinsics.checkNotNull(drawable);
        layoutManager.setDrawable(drawable);
        getBinding().list.addItemDecoration(layoutManager);


        RecyclerView recyclerView = getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.allCommentRecyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter);

        getBinding().list.addOnScrollListener(new PaginationScrollListener() {

            @Override
            public boolean isLastPageReached() {
                // The last-page flag is read from the listener's shared Companion state rather
                // than from this instance.
                return PaginationScrollListener.Companion.isLastPage();
            }

            @Override
            public boolean isLoadingData() {
                // The loading flag also lives in the shared Companion state, so every
                // PaginationScrollListener reads the same value.
                return PaginationScrollListener.Companion.isLoading();
            }

            @Override
            protected void loadMoreItems() {
                // Sets the shared flag before issuing the request, so isLoadingData reports true
                // while this batch is outstanding and further scrolling does not start another
                // request.
                PaginationScrollListener.Companion.setLoading(true);
                Log.d("more", "load more comments: 10 items");
                // The offset is the number of rows already shown: with 10 comments loaded the next
                // request passes 10, and after that 20.
                getViewModel().loadComments(productId, 10, commentAdapter.getItemCount());
            }
        });

    }

    public final DetailNavigator getListener() {
        return listener;
    }

    public final void setListener(DetailNavigator iListener) {
        listener = iListener;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void clearViewCache() {
        if (viewCache24 != null) {
            viewCache24.clear();
        }
    }

    /**
     * The view cache is emptied only after the base class has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
