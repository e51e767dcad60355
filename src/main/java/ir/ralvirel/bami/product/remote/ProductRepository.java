/*
 * Fronts ProductRemoteRepository: getBookmarks wraps the caller's callback in
 * ProductCallbackAdapter, which checks each result for null before forwarding it, and returns the
 * remote Disposable unchanged. The shared instance comes from Factory, which needs the remote
 * repository on the first call and ignores it afterwards. Delivery happens on the main thread, as
 * the remote repository arranges.
 */
package ir.ralvirel.bami.product.remote;

import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Product;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductRepository{

    public static final Factory factory = new Factory(null);
    /**
     * Holds null until Factory.getInstance or setInstance stores a repository.
     */
    private static ProductRepository instance;
    private final ProductRemoteRepository remoteRepository;


    public static final ProductRepository getInstance(){
        return instance;
    }




    public ProductRepository(ProductRemoteRepository remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        this.remoteRepository = remoteRepository;
    }

    public static final void setInstance(ProductRepository productRepository) {
        instance =  productRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        /**
         * After the first call the argument is only null-checked, so the first remote repository
         * passed stays in use.
         */
        public final ProductRepository getInstance(ProductRemoteRepository remoteRepository) {
            Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
            if (ProductRepository.getInstance() == null) {
                ProductRepository.setInstance(new ProductRepository(remoteRepository));
            }
            ProductRepository instance = ProductRepository.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }


    public Disposable getBookmarks(ResultCallback<List<Product>> callback, String token) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(token, "token");
        // The adapter stands between the network result and the caller, so a null result or error
        // throws inside the adapter instead of reaching the caller's callback.
        return remoteRepository.getBookmarks(new ProductCallbackAdapter(callback), token);
    }

    /**
     * Forwards both outcomes to the wrapped callback after a null check.
     */
    public static final class ProductCallbackAdapter implements ResultCallback<List<Product>> {

        /**
         * Held as a raw type, so the compiler does not check that the wrapped callback expects a
         * product list.
         */
        final ResultCallback callback;

        ProductCallbackAdapter(ResultCallback callback){
            this.callback = callback;
        }

        @Override
        public void onError(ApiError apiError) {
            // A null error throws here and the wrapped callback's onError is not called.
            Intrinsics.checkNotNullParameter(apiError, "apiError");
            callback.onError(apiError);
        }

        @Override
        public void onSuccess(List<Product> data) {
            // A null list throws here; an empty list passes the check and is forwarded as a normal
            // success.
            Intrinsics.checkNotNullParameter(data, "data");
            callback.onSuccess(data);
        }
    }
}
