/*
 * Runs product searches, opens a single product's details and manages the stored search history
 * for the search screen. search keeps the last query and its newSearch flag, so onRetry can repeat
 * that query, and it posts products, a loading flag and a no-results flag. loadProduct fetches one
 * product and sends it once through selectedProduct, and it sends users with an unauthorized error
 * to the login screen. Both requests add their subscriptions to the base class's disposables,
 * which stopSearch clears. History reads, inserts and deletes go straight to the search
 * repository.
 */
package ir.ralvirel.bami.search;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.search.SearchRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.data.local.database.search.SearchEntity;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.Search;
import ir.ralvirel.bami.data.model.SearchResponse;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.PaginationScrollListener;
import ir.ralvirel.bami.util.SingleLiveEvent;

import java.util.List;

public final class SearchViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<Boolean> noResults;
    private final MutableLiveData<List<Product>> products;
    private final SearchRepository searchRepository;
    private final SingleLiveEvent<Product> selectedProduct;
    private final String tag;
    /**
     * The last query and its flag, stored by search and read by onRetry.
     */
    private Search search;
    private boolean isNewSearch;

    public SearchViewModel(
            SearchRepository searchRepository,
            UserRepository userRepository) {
        super(userRepository);
        this.searchRepository = searchRepository;
        // The fully qualified class name, used as the log tag.
        this.tag = SearchViewModel.class.getName();
        this.products = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.noResults = new MutableLiveData<>();
        this.selectedProduct = new SingleLiveEvent<>();
        // search with the default values of all optional parameters
        this.search = new Search();
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final SingleLiveEvent<Product> getSelectedProduct() {
        return this.selectedProduct;
    }

    public final MutableLiveData<Boolean> getNoResults() {
        return this.noResults;
    }

    public final void deleteSearchEntity(SearchEntity searchEntity) {
        this.searchRepository.delete(searchEntity);
    }

    /**
     * Fetches one product and posts it once through selectedProduct so that the screen acts on it
     * a single time.
     */
    public final void loadProduct(int productId) {
        hideError();
        UserRepository userRepository = getRepository();
        // When there is no user repository or no session token, nothing is requested and the
        // loading flag is left unchanged.
        if (userRepository != null) {
            String sessionToken = userRepository.getSessionToken();
            if (sessionToken != null) {
                this.loading.setValue(true);
                io.reactivex.disposables.Disposable disposable = this.searchRepository.getProductDetail(productId, sessionToken, new ResultCallback<Product>() {
                    @Override
                    public void onError(ApiError apiError) {
                        SearchViewModel.this.showError();
                        SearchViewModel.this.getLoading().setValue(false);
                        // An unauthorized error redirects to login, a timeout or internal error
                        // posts a fixed Persian text error, and any other error sends an integer
                        // message id through the messenger.
                        if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                            SearchViewModel.this.redirectToLogin();
                        } else if (apiError.getStatus() == ApiError.ErrorType.TIMEOUT || apiError.getStatus() == ApiError.ErrorType.INTERNAL_ERROR) {
                            SearchViewModel.this.postErrorMessage("خطا در برقراری ارتباط با سرور");
                        } else {
                            SearchViewModel.this.getMessenger().setValue(2131755180);
                        }
                    }

                    @Override
                    public void onSuccess(Product data) {
                        SearchViewModel.this.getLoading().setValue(false);
                        SearchViewModel.this.getSelectedProduct().setValue(data);
                    }
                });
                getDisposables().add(disposable);
            }
        }
    }

    @Override
    public void onRetry() {
        // Repeats the last query with its original newSearch flag; before any search is made, that
        // is a default Search with the flag false.
        super.onRetry();
        showLoading();
        search(this.search, this.isNewSearch);
    }

    public final List<SearchEntity> getSearchHistory() {
        return this.searchRepository.getAllSearches();
    }

    public final long insertSearchEntity(SearchEntity searchEntity) {
        return this.searchRepository.insert(searchEntity);
    }

    public final MutableLiveData<List<Product>> getProducts() {
        return this.products;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void search(Search search, boolean newSearch) {
        Log.i(this.tag, "Search: " + search);
        this.loading.setValue(true);
        this.search = search;
        this.isNewSearch = newSearch;
        SearchRepository searchRepository = this.searchRepository;
        UserRepository userRepository = getRepository();
        // Unlike loadProduct, the request is sent even when there is no user repository, in which
        // case the token passed is null.
        io.reactivex.disposables.Disposable disposable = searchRepository.search(search, userRepository != null ? userRepository.getSessionToken() : null, new ResultCallback<SearchResponse>() {
            @Override
            public void onError(ApiError apiError) {
                SearchViewModel.this.showError();
                SearchViewModel.this.hideLoading();
                SearchViewModel.this.getLoading().setValue(false);
                // Resets the pagination listener's static flag so that scrolling can ask for
                // another page after the error.
                PaginationScrollListener.Companion.setLoading(false);
                if (apiError.getStatus() == ApiError.ErrorType.TIMEOUT) {
                    // A timeout posts the message id as text and also through the messenger, then
                    // returns so that the general message below is not sent.
                    SearchViewModel.this.postErrorMessage(String.valueOf(2131755178));
                    SearchViewModel.this.getMessenger().setValue(2131755178);
                    return;
                }
                SearchViewModel.this.getMessenger().setValue(2131755180);
            }

            @Override
            public void onSuccess(SearchResponse data) {
                Log.i(SearchViewModel.this.getTag(), "Search: " + data.getProducts());
                SearchViewModel.this.hideError();
                SearchViewModel.this.hideLoading();
                SearchViewModel.this.getLoading().setValue(false);
                SearchViewModel.this.getProducts().setValue(data.getProducts());
                MutableLiveData<Boolean> noResults = SearchViewModel.this.getNoResults();
                List<Product> list = SearchViewModel.this.getProducts().getValue();
                // An empty list sets noResults to true only when newSearch is false; for example,
                // an empty response with newSearch true leaves it false, and any non-empty list
                // gives false.
                noResults.setValue(list != null && list.isEmpty() && !newSearch);
            }
        });
        getDisposables().add(disposable);
    }

    /**
     * Drops the subscriptions held in the base disposables, then resets the pagination flag and
     * the loading flag here rather than waiting for a callback to clear them.
     */
    public final void stopSearch() {
        getDisposables().clear();
        PaginationScrollListener.Companion.setLoading(false);
        this.loading.setValue(false);
    }
}
