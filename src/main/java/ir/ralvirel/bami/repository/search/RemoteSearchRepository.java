/*
 * Sends product search and product detail requests to the API. Each request is run on the io
 * scheduler, delivered on the main thread, and reported to a ResultCallback through
 * ApiResponseObserver. Callers supply the token themselves; it is not read from storage here. A
 * static factory keeps one shared instance, so the service created in the constructor is reused by
 * every caller of that instance.
 */
package ir.ralvirel.bami.repository.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.Search;
import ir.ralvirel.bami.data.model.SearchResponse;
import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;

public final class RemoteSearchRepository {
    public RemoteSearchRepository() {
        // The service is created once per instance, and the factory makes only one instance.
        service = ApiClient.INSTANCE.createService(ApiService.class);
    }

    public static final class Factory {

        private Factory() {
        }

        @NonNull
        public RemoteSearchRepository getInstance() {
            if (instance == null) {
                instance = new RemoteSearchRepository();
            }
            return instance;
        }
    }

    @Nullable
    private static RemoteSearchRepository instance = null;
    public static final Factory factory = new Factory();

    private final ApiService service;

    @NonNull
    public Disposable search(@NonNull Search search,
                             String userToken,
                             @NonNull ResultCallback<SearchResponse> callback) {
        // userToken goes to the service exactly as given; unlike UserRemoteRepository, it is not
        // replaced with an empty string when null.
        return service.searchProducts(search, userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    @NonNull
    public Disposable getProductDetail(int productId, @NonNull String token,
                                       @NonNull ResultCallback<Product> callback) {
        // The product id and token are forwarded unchanged. The returned Disposable lets the
        // caller stop the request before its callback runs.
        return service.getProduct(productId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }
}
