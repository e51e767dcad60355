/*
 * Loads one page of a category's products through the product API and publishes the result and a
 * busy flag as LiveData for a screen to observe. loadProducts asks for the first page, and
 * loadProductsPage does the work: it raises the loading flag, passes a result callback and the
 * current session token to the API, and adds the returned subscription to the base class's
 * disposables. Success clears the flag and replaces the product list. Failure clears the flag,
 * sends an integer message id to the messenger and resets the shared pagination loading flag.
 */
package ir.ralvirel.bami.category2;

import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.network.service.ProductApi;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.PaginationScrollListener;

import java.util.List;

public final class CategoryViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> loading;
    private final ProductApi repository;
    private final MutableLiveData<List<Product>> products;

    public CategoryViewModel(ProductApi repository, UserRepository userRepository) {
        super(userRepository);
        this.repository = repository;
        this.products = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final MutableLiveData<List<Product>> getProducts() {
        return this.products;
    }

    /**
     * Each successful call sets products to just that page's list and does not append to earlier
     * pages, so a caller that pages through results must merge them itself.
     */
    public final void loadProductsPage(int categoryId, int pageSize, int pageNumber) {
        this.loading.setValue(true);
        ProductApi repository = this.repository;
        ResultCallback apiCallback = new ResultCallback<List<Product>>() {
            @Override
            public void onError(ApiError apiError) {
                CategoryViewModel.this.getLoading().setValue(false);
                CategoryViewModel.this.getMessenger().setValue(2131755178);
                // Resets the static flag on the pagination scroll listener so that it can ask for
                // a page again after a failure.
                PaginationScrollListener.Companion.setLoading(false);
            }

            @Override
            public void onSuccess(List<Product> data) {
                CategoryViewModel.this.getLoading().setValue(false);
                CategoryViewModel.this.getProducts().setValue(data);
            }
        };
        UserRepository userRepository = getRepository();
        // The session token is read when the request is made, not when the view model is built.
        io.reactivex.disposables.Disposable disposable = repository.getProducts(apiCallback, categoryId, pageSize, pageNumber, userRepository.getSessionToken());
        getDisposables().add(disposable);
    }

    public final void loadProducts(int categoryId) {
        // Asks for the first page, page number 0, with 24 products per page.
        loadProductsPage(categoryId, 24, 0);
    }
}
