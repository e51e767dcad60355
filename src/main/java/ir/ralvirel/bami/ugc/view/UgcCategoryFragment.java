/*
 * Lists one category's products in a grid and offers opening an upload screen for that category.
 * onCreate reads the category from a Parcelable argument, installs the view-model factory and
 * requests the first page. onViewCreated then binds the view model, wires the toolbar and builds
 * the adapter and scroll listener, which pages further through loadNextPage. Taps on a product or
 * on the upload controls go to the MainNavigator set from outside.
 */
package ir.ralvirel.bami.ugc.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.ListItemBaseBinding;
import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.presentation.main.MainNavigator;
import ir.ralvirel.bami.product.UgcViewModel;
import ir.ralvirel.bami.product.UgcViewModelFactory;
import ir.ralvirel.bami.util.GridAutoFitLayoutManager;

import java.util.HashMap;
import java.util.List;

public final class UgcCategoryFragment extends BaseFragment<UgcViewModel, ListItemBaseBinding> {
    /**
     * Null when the argument is missing; loading, upload and product taps then do nothing.
     */
    private Category category;

    /**
     * Never assigned in this class; clearViewCache clears it only when it is non-null.
     */
    private HashMap cache;
    public MainNavigator navigator;
    private final int layoutId = R.layout.list_item_base;

    /* Lets the scroll listener request the next page. */
    public static void loadNextPage(UgcCategoryFragment fragment, int skip) {
        fragment.loadPage(skip);
    }

    /**
     * Skips without any request or loading indicator when there is no category or its id is null.
     */
    private final void loadPage(int skip) {
        Number id;
        Category category = this.category;
        if (!(category == null || (id = category.getId()) == null)) {
            getViewModel().loadProducts(id.intValue(), skip);
        }
    }

    private final void initArguments() {
        // Runs before loadPage in onCreate, so the factory and the category are both in place when
        // the first page is requested.
        setViewModelFactory(new UgcViewModelFactory(AppContainer.getCategoryRepository(), AppContainer.getDetailRepository(), AppContainer.getUploadUgcRepository(), AppContainer.getUserRepository()));
        Bundle arguments = getArguments();
        this.category = arguments != null ? (Category) arguments.getParcelable("UGC_CATEGORY_ID_KEY") : null;
    }

    private final void openUpload() {
        Category category = this.category;
        if (category != null) {
            Number id = category.getId();
            if (id != null) {
                int intValue = id.intValue();
                // navigator is public and set through setNavigator; it has to be set before the
                // upload controls are tapped.
                this.navigator.openUploadUgc(intValue);
            }
        }
    }

    private final void setupToolbar() {
        ListItemBaseBinding binding = getBinding();
        binding.arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComponentActivity activity = UgcCategoryFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        TextView textView = binding.statusText;
        Category category = this.category;
        // A missing category leaves the title text null.
        textView.setText(category != null ? category.getTitle() : null);
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUpload();
            }
        });
        binding.ugcCategoryTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUpload();
            }
        });
    }

    private final void setupProductList() {
        Context context = getContext();
        if (context != null) {
            ProductAdapter adapter = new ProductAdapter(new ProductSelectionListener() {
                @Override
                public void onProductClick(List<Product> categoryProducts, int position) {
                    Category category = UgcCategoryFragment.this.category;
                    if (category != null) {
                        // Passes the category and the index, not the product list the adapter
                        // supplied.
                        getNavigator().openSelectedUgcDetail(category, position);
                    }
                }
            });
            RecyclerView view = getBinding().listRecycler;
            view.setLayoutManager(new GridAutoFitLayoutManager(context, 4));
            view.setAdapter(adapter);
            // The scroll listener holds this fragment and the adapter and pages by the adapter's
            // fetched count.
            view.addOnScrollListener(new ProductScrollListener(context, adapter, this));
        }
    }

    public final MainNavigator getNavigator() {
        return this.navigator;
    }

    public final void setNavigator(MainNavigator mainNavigator) {
        this.navigator = mainNavigator;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initArguments();
        // Starts at offset 0 before any view exists; the result arrives later through the view
        // model's productsLiveData.
        loadPage(0);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getBinding().setViewModel(getViewModel());
        setupToolbar();
        setupProductList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
