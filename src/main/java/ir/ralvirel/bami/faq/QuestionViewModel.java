/*
 * Backs the question dialog and also loads products, either a page for a category or a single
 * product by id. Each request passes a ResultCallback and the session token to a repository, then
 * adds the returned Disposable to the base class's disposables. The callback writes its outcome
 * into one of the LiveData fields. sendComment reports only success or failure through
 * isCommentSent, which QuestionFragment observes. isLoading is raised at the start and cleared on
 * either outcome for page loads and comments, but loadProduct leaves it untouched.
 */
package ir.ralvirel.bami.faq;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.SendComment;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.content.ContentRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.network.service.ProductApi;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.PaginationScrollListener;

import java.util.List;

public final class QuestionViewModel extends BaseViewModel {
    private final MutableLiveData<List<Product>> products;
    private final MutableLiveData<Boolean> isLoading;
    private final MutableLiveData<Product> product;
    private final MutableLiveData<Boolean> isCommentSent;

    /**
     * Page requests go through this field, while single products and comments go through
     * productRepository.
     */
    private final ProductApi repository;

    private final ContentRepository productRepository;

    public final MutableLiveData<Product> getProduct() {
        return this.product;
    }

    public final MutableLiveData<List<Product>> getProducts() {
        return this.products;
    }


    public QuestionViewModel(ProductApi repository, ContentRepository productRepository, UserRepository userRepository) {
        super(userRepository);
        this.repository = repository;
        this.productRepository = productRepository;
        this.products = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
        this.product = new MutableLiveData<>();
        this.isCommentSent = new MutableLiveData<>();
    }

    /**
     * size is the page length and offset the starting position, as loadFirstPage's 24 and 0 show.
     */
    public final void loadProducts(int categoryId, int size, int offset) {
        this.isLoading.setValue(true);
        // categoryId is passed on and selects the category the request uses
        Disposable disposable = this.repository.getProducts(new ResultCallback<List<Product>>() {
            @Override
            public void onSuccess(List<Product> data) {
                QuestionViewModel.this.getIsLoading().setValue(false);
                QuestionViewModel.this.getProducts().setValue(data);
            }

            @Override
            public void onError(ApiError apiError) {
                QuestionViewModel.this.getIsLoading().setValue(false);
                QuestionViewModel.this.getMessenger().setValue(R.string.error_connect_to_server);
                // On failure the loading flag held in PaginationScrollListener's companion is also
                // cleared.
                PaginationScrollListener.Companion.setLoading(false);
            }
        }, categoryId, size, offset, this.getRepository().getSessionToken());
        this.getDisposables().add(disposable);
    }

    public final void sendComment(String comment) {
        this.isLoading.setValue(true);
        UserRepository userRepository = this.getRepository();
        String sessionToken;
        // Unlike the other requests, a missing user repository or token does not throw here; an
        // empty token is sent instead.
        if (userRepository == null || (sessionToken = userRepository.getSessionToken()) == null) {
            sessionToken = "";
        }
        Disposable disposable = this.productRepository.sendComment(new ResultCallback<SendComment>() {
            @Override
            public void onSuccess(SendComment data) {
                QuestionViewModel.this.getIsLoading().setValue(false);

                // Set after isLoading is cleared. A true value makes the fragment show its success
                // toast and dismiss.
                QuestionViewModel.this.isCommentSent().setValue(true);
            }

            @Override
            public void onError(ApiError apiError) {
                QuestionViewModel.this.getIsLoading().setValue(false);
                // false leads to the failure toast, and the dialog is dismissed in this case too.
                QuestionViewModel.this.isCommentSent().setValue(false);
            }
        }, comment, 48261, 1, sessionToken);
        this.getDisposables().add(disposable);
    }

    /**
     * Always starts at offset 0 with a page size of 24.
     */
    public final void loadFirstPage(int categoryId) {
        loadProducts(categoryId, 24, 0);
    }

    public final MutableLiveData<Boolean> getIsLoading() {
        return this.isLoading;
    }

    /**
     * On success the product is published to product; on failure the connection error message id
     * goes to the base messenger.
     */
    public final void loadProduct(int productId) {
        Disposable disposable = this.productRepository.getProduct(new ResultCallback<Product>() {

            @Override
            public void onSuccess(Product data) {
                QuestionViewModel.this.getProduct().setValue(data);
            }

            @Override
            public void onError(ApiError apiError) {
                QuestionViewModel.this.getMessenger().setValue(R.string.error_connect_to_server);
            }
        }, productId, this.getRepository().getSessionToken());
        this.getDisposables().add(disposable);
    }

    public final MutableLiveData<Boolean> isCommentSent() {
        return this.isCommentSent;
    }
}
