/*
 * Screen that lists the categories under one parent id and opens a chosen category through the
 * navigator. onCreate builds the view model factory from the app container's repositories, reads
 * the parent id from the arguments and asks the view model to load categories. onViewCreated then
 * hands the view model to the layout binding and wires up the back button, the category list and
 * pull-to-refresh. The navigator must be set through setNavigator before a category is tapped.
 */
package ir.ralvirel.bami.ugc.category;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.binding.CategoryFragmentBinding;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.presentation.main.MainNavigator;
import ir.ralvirel.bami.product.UgcViewModel;
import ir.ralvirel.bami.product.UgcViewModelFactory;

import java.util.HashMap;

import kotlin.UninitializedPropertyAccessException;

public final class CategoryFragment extends BaseFragment<UgcViewModel, CategoryFragmentBinding> {

    private HashMap cachedViews;
    private final int layoutRes = R.layout.category_fragment;
    /**
     * Parent id read from the UGC_MAIN_ID_KEY argument; it is 0 when the fragment has no arguments
     * or the key is absent.
     */
    private int ugcMainId;

    public MainNavigator navigator;


    private final void initialize() {
        setViewModelFactory(new UgcViewModelFactory(AppContainer.getCategoryRepository(), AppContainer.getDetailRepository(),
                AppContainer.getUploadUgcRepository(), AppContainer.getUserRepository()));
        Bundle arguments = getArguments();
        this.ugcMainId = arguments != null ? arguments.getInt("UGC_MAIN_ID_KEY", 0) : 0;
    }

    private final void setupViews() {
        CategoryFragmentBinding binding = getBinding();
        binding.toolbar.setNavigationIcon(R.drawable.vector_ic_arrow_back_24dp);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getActivity returns null once the fragment is detached, so the back press is
                // skipped then.
                ComponentActivity activity = CategoryFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        RecyclerView recyclerView = binding.recyclerView;
        // A tapped category is forwarded to the navigator; getNavigator throws if setNavigator was
        // never called.
        recyclerView.setAdapter(new CategoryAdapter(new CategoryActionListener() {
            @Override
            public void onCategoryClick(Category category) {
                CategoryFragment.this.getNavigator().openUgcCategory(category);
            }
        }));


        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                CategoryFragment.this.getViewModel().loadCategories(ugcMainId);
                SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeContainer;
                // The spinner is hidden right after the load is requested, without waiting for its
                // result.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    public final void setNavigator(MainNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initialize runs before getViewModel, so the factory is in place and ugcMainId is read
        // before the first load.
        initialize();
        getViewModel().loadCategories(this.ugcMainId);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getBinding().setViewModel(getViewModel());
        setupViews();
    }

    public final MainNavigator getNavigator() {
        MainNavigator navigator = this.navigator;
        // Acts like a Kotlin lateinit check: an unset navigator throws instead of returning null.
        if (navigator == null) {
            throw new UninitializedPropertyAccessException("lateinit property navigator has not been initialized");
        }
        return navigator;
    }


    @Override
    public void clearViewCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any cached views once the view is destroyed; clearViewCache does nothing when no
        // cache map exists.
        clearViewCache();
    }
}
