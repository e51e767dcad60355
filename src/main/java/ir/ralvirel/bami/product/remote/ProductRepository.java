package ir.ralvirel.bami.product.remote;

import g.a.n.b;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Product;

import java.util.List;

import kotlin.t.d.g_2;
import kotlin.t.d.k;

/**
 * Wraps a ProductRemoteRepository. getBookmarks forwards there, with the caller's callback wrapped
 * in ProductCallbackAdapter.
 */
public final class ProductRepository{

    public static final Factory factory = new Factory(null);
    private static ProductRepository instance;
    private final ProductRemoteRepository remoteRepository;


    public static final ProductRepository getInstance(){
        return instance;
    }




    public ProductRepository(ProductRemoteRepository remoteRepository) {
        k.f(remoteRepository, "remoteRepository");
        this.remoteRepository = remoteRepository;
    }

    public static final void setInstance(ProductRepository productRepository) {
        instance =  productRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        /**
         * remoteRepository is used only when no instance is stored yet. On later calls it is
         * ignored, and the existing instance keeps its original remote repository.
         */
        public final ProductRepository getInstance(ProductRemoteRepository remoteRepository) {
            k.f(remoteRepository, "remoteRepository");
            if (ProductRepository.getInstance() == null) {
                ProductRepository.setInstance(new ProductRepository(remoteRepository));
            }
            ProductRepository instance = ProductRepository.getInstance();
            k.d(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(g_2 marker) {
            this();
        }
    }


    public b getBookmarks(ResultCallback<List<Product>> callback, String token) {
        k.f(callback, "callback");
        k.f(token, "token");
        return remoteRepository.getBookmarks(new ProductCallbackAdapter(callback), token);
    }

    /**
     * Passes each result unchanged to the wrapped callback, after first passing it to k.f. The
     * wrapped callback is held as a raw ResultCallback, so its type is not checked at compile
     * time.
     */
    public static final class ProductCallbackAdapter implements ResultCallback<List<Product>> {

        final ResultCallback callback;

        ProductCallbackAdapter(ResultCallback callback){
            this.callback = callback;
        }

        @Override
        public void onError(ApiError apiError) {
            k.f(apiError, "apiError");
            callback.onError(apiError);
        }

        @Override
        public void onSuccess(List<Product> data) {
            k.f(data, "data");
            callback.onSuccess(data);
        }
    }
}
