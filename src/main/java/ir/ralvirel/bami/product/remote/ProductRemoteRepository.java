/*
 * Fetches the bookmarked products for a token from ApiService on the IO scheduler and delivers the
 * list on the Android main thread through an ApiResponseObserver that wraps the callback.
 * ProductRepository calls in here after wrapping its own callback in ProductCallbackAdapter. One
 * instance is kept statically and created lazily by Factory.
 */
package ir.ralvirel.bami.product.remote;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Product;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class ProductRemoteRepository {

    public static final Factory factory = new Factory(null);
    private static ProductRemoteRepository instance;
    /**
     * Built once per instance at construction, which the factory keeps to one.
     */
    private final ApiService apiService = ApiClient.INSTANCE.createService(ApiService.class);


    /**
     * Returns null until Factory.getInstance or setInstance has stored an object.
     */
    public static final ProductRemoteRepository getInstance(){
        return instance;
    }


    /**
     * Both arguments must be non-null; the returned Disposable lets the caller cancel the request
     * before the list arrives.
     */
    public Disposable getBookmarks(ResultCallback<List<Product>> callback, String token) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(token, "token");
        // subscribeOn puts the request on the IO pool and observeOn moves delivery to the main
        // thread.
        Observable<Response<List<Product>>> observable = apiService.getBookmarkedProducts(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final ApiResponseObserver<List<Product>> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.subscribe(apiResponseObserver);
        return (Disposable) apiResponseObserver;
    }

    public static final void setInstance(ProductRemoteRepository productRemoteRepository) {
        instance =  productRemoteRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        public final ProductRemoteRepository getInstance() {
            if (ProductRemoteRepository.getInstance() == null) {
                // Created on first use only; later calls return the stored object.
                ProductRemoteRepository.setInstance(new ProductRemoteRepository());
            }
            ProductRemoteRepository instance = ProductRemoteRepository.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
