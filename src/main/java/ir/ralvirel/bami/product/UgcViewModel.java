/*
 * Runs the product, category, search, comment, watch-history, progress and upload requests for its
 * screen. Each public method starts one request through an injected API or repository and passes
 * an anonymous ResultCallback. It then registers the returned Disposable in the base class's
 * shared CompositeDisposable. Callbacks turn results into values on MutableLiveData fields that
 * the view observes, and most pair showLoading with hideLoading and call hideError on success.
 * Requests that need a session token read it from the base class's UserRepository at call time, so
 * a token stored after login is used by the next call.
 */
package ir.ralvirel.bami.product;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.data.local.database.e.UserEntity;
import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Comment;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.SendComment;
import ir.ralvirel.bami.data.model.UserComment;
import ir.ralvirel.bami.data.model.UserListsGetResponse;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.content.ContentRepository;
import ir.ralvirel.bami.data.impl.ugc.UploadUgcRepositoryImp;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.network.service.ProductApi;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.PaginationScrollListener;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class UgcViewModel extends BaseViewModel {
    /**
     * Despite its name, a ProductApi; it serves the product, category, search, user-comment and
     * send-comment requests.
     */
    private final ProductApi categoryRepository;
    private MutableLiveData<List<Category>> categoriesLiveData = new MutableLiveData();
    private MutableLiveData<Boolean> commentSentLiveData = new MutableLiveData();
    /**
     * Used only by fetchDetail, which sends a progress report through it.
     */
    private final ContentRepository detailRepository;
    /**
     * Holds a product id, not a score: the checked id when the user's comment scored 5, or null
     * when the check failed.
     */
    private MutableLiveData<Integer> fiveScoreLiveData = new MutableLiveData();
    private final MutableLiveData<String> messageLiveData = new MutableLiveData();
    /**
     * Zero until sendComment succeeds or setProductId is called; sendComment's success stores the
     * commented id here.
     */
    private int productId;
    private MutableLiveData<Product> productLiveData = new MutableLiveData();
    private MutableLiveData<List<Product>> productsLiveData = new MutableLiveData();
    private final UploadUgcRepositoryImp uploadUgcRepository;

    /**
     * The user repository goes to BaseViewModel, which exposes it through getRepository; the other
     * three are kept for the request methods.
     */
    public UgcViewModel(ProductApi categoryRepository, ContentRepository detailRepositoryImpl, UploadUgcRepositoryImp uploadUgcRepositoryImp, UserRepository userRepository) {
        super(userRepository);
        this.categoryRepository = categoryRepository;
        this.detailRepository = detailRepositoryImpl;
        this.uploadUgcRepository = uploadUgcRepositoryImp;

        userRepository.getSessionToken();
    }

    public final MutableLiveData<List<Category>> getCategoriesLiveData() {
        return this.categoriesLiveData;
    }

    public final MutableLiveData<List<Product>> getProductsLiveData() {
        return this.productsLiveData;
    }

    public final MutableLiveData<Boolean> getCommentSentLiveData() {
        return this.commentSentLiveData;
    }

    public final MutableLiveData<Integer> getFiveScoreLiveData() {
        return this.fiveScoreLiveData;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final void setProductId(int productId) {
        this.productId = productId;
    }

    public final MutableLiveData<Product> getProductLiveData() {
        return this.productLiveData;
    }

    public final MutableLiveData<String> getMessageLiveData() {
        return this.messageLiveData;
    }

    public final void loadProduct(int id) {
        showLoading();
        ProductApi productApi = this.categoryRepository;
        UserRepository repository = getRepository();
        // A missing repository or a null token falls back to an empty string, so the request is
        // still sent rather than failing here; loadProducts, checkUserCommentScore and sendComment
        // use the same fallback.
        String sessionToken = "";
        if (repository != null) {
            String sessionToken2 = repository.getSessionToken();
            if (sessionToken2 != null) {
                sessionToken = sessionToken2;
            }
        }

        // Success replaces productLiveData with the fetched product; failure leaves it unchanged
        // and hands the ApiError to the base class's handleError.
        Disposable disposable = productApi.getProduct(id, sessionToken, new ResultCallback<Product>() {
            @Override
            public void onError(ApiError apiError) {
                hideLoading();
                handleError(apiError);
            }

            @Override
            public void onSuccess(Product data) {
                hideLoading();
                hideError();
                getProductLiveData().setValue(data);
            }
        });
        getDisposables().add(disposable);
    }

    /**
     * Fetches categories for the given id without any session token; the id is passed after the
     * callback, matching getCategories' parameter order.
     */
    public final void loadCategories(int id) {
        showLoading();
        ProductApi productApi = this.categoryRepository;

        Disposable disposable = productApi.getCategories(new ResultCallback<List<Category>>() {
            @Override
            public void onError(ApiError apiError) {
                hideLoading();
                handleError(apiError);
            }

            @Override
            public void onSuccess(List<Category> data) {
                hideLoading();
                hideError();
                getCategoriesLiveData().setValue(data);
            }
        }, id);
        getDisposables().add(disposable);
    }

    /**
     * skip is the offset of the first product to return; the fragment passes the adapter's fetched
     * count, so after a first page of 24 products the next call starts at 24.
     */
    public final void loadProducts(int categoryId, int skip) {
        showLoading();
        ProductApi productApi = this.categoryRepository;
        UserRepository repository = getRepository();
        String sessionToken = "";
        if (repository != null) {
            String sessionToken2 = repository.getSessionToken();
            if (sessionToken2 != null) {
                sessionToken = sessionToken2;
            }
        }
        Disposable disposable = productApi.searchProducts(categoryId, 24, skip, true, sessionToken, new ResultCallback<List<Product>>() {
            @Override
            public void onError(ApiError apiError) {
                hideLoading();
                // Clearing the shared paging flag lets the scroll listener ask for this page
                // again; on success the flag stays set until whoever consumes productsLiveData
                // clears it.
                PaginationScrollListener.Companion.setLoading(false);
                handleError(apiError);
            }

            @Override
            public void onSuccess(List<Product> data) {
                hideLoading();
                hideError();
                // Each call replaces the LiveData value with only the new page, not an accumulated
                // list, so the observer has to append it.
                getProductsLiveData().setValue(data);
            }
        });
        getDisposables().add(disposable);
    }

    /**
     * Sends no loading indicator. A comment scored exactly 5 posts the checked product id and a
     * failed request posts null. A missing comment or any other score posts nothing.
     */
    public final void checkUserCommentScore(int id) {
        ProductApi productApi = this.categoryRepository;
        UserRepository repository = getRepository();
        String sessionToken = "";
        if (repository != null) {
            String sessionToken2 = repository.getSessionToken();
            if (sessionToken2 != null) {
                sessionToken = sessionToken2;
            }
        }
        // Neither callback calls hideError or handleError, so a failed check never shows the error
        // view.
        Disposable disposable = productApi.getUserComments(id, sessionToken, new ResultCallback<UserComment>() {
            @Override
            public void onError(ApiError apiError) {
                getFiveScoreLiveData().setValue(null);
            }

            @Override
            public void onSuccess(UserComment data) {
                Comment userComment = data.getUserComment();
                if (userComment != null) {
                    Integer score = userComment.getScore();
                    // Both checks are needed because the score is a boxed Integer that can be
                    // null, and unboxing null would throw.
                    if (score != null && score.intValue() == 5) {
                        getFiveScoreLiveData().setValue(id);
                    }
                }
            }
        });
        getDisposables().add(disposable);
    }

    public final void loadUserLists(int page) {
        showLoading();
        UserRepository repository = getRepository();
        // With no repository the disposable is null and requireNonNull below throws
        // NullPointerException, so a UserRepository must be present before this is called.
        Disposable disposable = repository != null ? repository.getWatchedHistory(24, page, new ResultCallback<UserListsGetResponse>() {
            @Override
            public void onError(ApiError apiError) {
                // Only an unauthorized error is acted on. Other failures just clear the paging
                // flag and hide the loading indicator.
                hideLoading();
                if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                    redirectToLogin();
                }
                PaginationScrollListener.Companion.setLoading(false);
            }

            @Override
            public void onSuccess(UserListsGetResponse response) {
                hideLoading();
                hideError();
                // Posts into the same productsLiveData that loadProducts uses, so the observer
                // cannot tell history pages from category pages.
                getProductsLiveData().setValue(response.getResults());
            }
        }) : null;
        CompositeDisposable disposables = getDisposables();
        Objects.requireNonNull(disposable);
        disposables.add(disposable);
    }

    public final void sendComment(int id) {
        showLoading();
        ProductApi productApi = this.categoryRepository;
        UserRepository repository = getRepository();
        String sessionToken = "";
        if (repository != null) {
            String sessionToken2 = repository.getSessionToken();
            if (sessionToken2 != null) {
                sessionToken = sessionToken2;
            }
        }
        // Sends fixed arguments, an empty string and 5, together with the product id and token;
        // only the id varies between calls.
        Disposable disposable = productApi.sendComment("", 5, id, sessionToken, new ResultCallback<SendComment>() {
            @Override
            public void onError(ApiError apiError) {
                // Failure posts FALSE without handleError, leaving the observer to decide what to
                // show; the loading indicator is still hidden.
                hideLoading();
                getCommentSentLiveData().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(SendComment data) {
                hideLoading();
                hideError();
                // The id is stored before TRUE is posted, so an observer reacting to TRUE can
                // already read it through getProductId.
                setProductId(id);
                getCommentSentLiveData().setValue(Boolean.TRUE);
            }
        });
        getDisposables().add(disposable);
    }

    /**
     * Sends a progress report for the entity and contract, ignores the response through
     * EmptyCallback and shows no loading indicator.
     */
    public final void fetchDetail(String type, long entityId, long contractId) {
        ContentRepository contentRepository = this.detailRepository;
        EmptyCallback callback = new EmptyCallback();
        UserRepository repository = getRepository();
        String token = repository != null ? repository.getSessionToken() : null;
        // There is no empty-token fallback here: a missing repository or a null token throws
        // NullPointerException before any request is made.
        Objects.requireNonNull(token);
        Disposable disposable = contentRepository.reportProgress(callback, entityId, type, contractId, token);
        getDisposables().add(disposable);
    }

    public final void uploadImage(int categoryImageId, String fileName, File file) {
        CharSequence nickname;
        UserEntity user;
        UserRepository repository = getRepository();
        if (repository == null || (user = repository.getUser()) == null) {
            nickname = null;
        } else {
            nickname = user.getNickname();
        }
        // A null or empty nickname, including the case with no repository or no stored user, stops
        // here; a fixed message is posted and no upload starts.
        boolean nicknameMissing = true;
        if (nickname != null && nickname.length() != 0) {
            nicknameMissing = false;
        }
        if (nicknameMissing) {
            this.messageLiveData.setValue("\u0644\u0637\u0641\u0627 \u062f\u0631 \u0628\u062e\u0634 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u0646\u0627\u0645 \u0646\u0645\u0627\u06cc\u0634\u06cc \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f ");
            return;
        }
        // Both outcomes report only through messageLiveData, not the loading or error state; an
        // unauthorized error also sends the user to login after its message is posted.
        Disposable disposable = this.uploadUgcRepository.uploadUgc(categoryImageId, fileName, file, new ResultCallback<ResponseBody>() {
            @Override
            public void onError(ApiError apiError) {
                getMessageLiveData().setValue(apiError.getMessage());
                if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                    redirectToLogin();
                }
            }

            @Override
            public void onSuccess(ResponseBody data) {
                getMessageLiveData().setValue("\u062a\u0635\u0648\u06cc\u0631 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0622\u067e\u0644\u0648\u062f \u0634\u062f");
            }
        });
        getDisposables().add(disposable);
    }
}
