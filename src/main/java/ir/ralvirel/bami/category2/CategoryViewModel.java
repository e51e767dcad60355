package ir.ralvirel.bami.category2;

import androidx.lifecycle.r;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.network.service.ProductApi;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.PaginationScrollListener;

import java.util.List;

public final class CategoryViewModel extends BaseViewModel {
    private final r<Boolean> loading;
    private final ProductApi repository;
    private final r<List<Product>> products;

    public CategoryViewModel(ProductApi repository, UserRepository userRepository) {
        super(userRepository);
        this.repository = repository;
        this.products = new r<>();
        this.loading = new r<>();
    }

    public final r<Boolean> getLoading() {
        return this.loading;
    }

    public final r<List<Product>> getProducts() {
        return this.products;
    }

    /**
     * Loads one page of a category's products. Each result is published as a whole list, and pages
     * are not merged here.
     */
    public final void loadProductsPage(int categoryId, int pageSize, int pageNumber) {
        this.loading.n(true);
        ProductApi repository = this.repository;
        ResultCallback apiCallback = new ResultCallback<List<Product>>() {
            @Override
            public void onError(ApiError apiError) {
                CategoryViewModel.this.getLoading().n(false);
                CategoryViewModel.this.getMessenger().n(2131755178);
                PaginationScrollListener.Companion.setLoading(false);
            }

            @Override
            public void onSuccess(List<Product> data) {
                CategoryViewModel.this.getLoading().n(false);
                CategoryViewModel.this.getProducts().n(data);
            }
        };
        UserRepository userRepository = getRepository();
        g.a.n.b disposable = repository.getProducts(apiCallback, categoryId, pageSize, pageNumber, userRepository.getSessionToken());
        getDisposables().b(disposable);
    }

    /**
     * Requests the first page, 24 items per page; page numbers start at 0.
     */
    public final void loadProducts(int categoryId) {
        loadProductsPage(categoryId, 24, 0);
    }
}
