package ir.ralvirel.bami.product.remote;

import g.a.g_2;
import g.a.n.b;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Product;

import java.util.List;

import kotlin.t.d.k;

import retrofit2.s;

/**
 * Shared holder for the bookmark request, reached through factory. getInstance returns null before
 * the first Factory.getInstance or setInstance call.
 */
public final class ProductRemoteRepository {

    public static final Factory factory = new Factory(null);
    private static ProductRemoteRepository instance;
    private final ApiService apiService = ApiClient.INSTANCE.createService(ApiService.class);


    public static final ProductRemoteRepository getInstance(){
        return instance;
    }


    public b getBookmarks(ResultCallback<List<Product>> callback, String token) {
        k.f(callback, "callback");
        k.f(token, "token");
        g_2<s<List<Product>>> observable = apiService.getBookmark(token)
                .n(g.a.s.a.b())
                .h(g.a.m.b.a.a());
        final ApiResponseObserver<List<Product>> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.o(apiResponseObserver);
        // The returned handle is the same observer subscribed above. The cast only restates its
        // type as b.
        return (b) apiResponseObserver;
    }

    public static final void setInstance(ProductRemoteRepository productRemoteRepository) {
        instance =  productRemoteRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        /**
         * Builds the instance on the first call only. A value stored with setInstance is returned
         * as is.
         */
        public final ProductRemoteRepository getInstance() {
            if (ProductRemoteRepository.getInstance() == null) {
                ProductRemoteRepository.setInstance(new ProductRemoteRepository());
            }
            ProductRemoteRepository instance = ProductRemoteRepository.getInstance();
            k.d(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(kotlin.t.d.g_2 marker) {
            this();
        }
    }

}
