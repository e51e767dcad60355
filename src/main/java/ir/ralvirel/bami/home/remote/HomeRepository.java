package ir.ralvirel.bami.home.remote;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.CategoryHome;
import ir.ralvirel.bami.data.model.HomeItem;
import ir.ralvirel.bami.data.model.Store;
import ir.ralvirel.bami.data.model.StoreOperator;

import kotlin.t.d.g_2;
import kotlin.t.d.k;

/**
 * Sits between callers and HomeRemoteRepository. Most methods wrap the caller's callback in a
 * forwarder and return the remote repository's observer unchanged, so there is one returned object
 * per request.
 */
public final class HomeRepository {
    private final HomeRemoteRepository remoteRepository;
    private static HomeRepository instance;
    public static final Companion Companion = new Companion(null);

    public g.a.n.b getCategoryHome(final ResultCallback<CategoryHome> callback, int code, int page, String authHeader) {
        k.f(callback, "callback");
        HomeRemoteRepository repository = this.remoteRepository;
        // Passes each outcome to the caller's callback without change. Nothing is cached, retried
        // or transformed here, and each request produces either an error or data through the same
        // callback.
        ResultCallback<CategoryHome> forwarder = new ResultCallback<CategoryHome>() {
            @Override
            public void onError(ApiError apiError) {
                k.f(apiError, "apiError");
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(CategoryHome data) {
                k.f(data, "data");
                callback.onSuccess(data);
            }
        };
        // Returns the remote result as is, so the caller holds the observer for this request and
        // no other.
        return repository.getCategoryHome(forwarder, code, page, authHeader);
    }

    public g.a.n.b getCategoryHomeItem(final ResultCallback<HomeItem> callback, String url, String authHeader) {
        k.f(callback, "callback");
        k.f(url, "url");
        HomeRemoteRepository repository = this.remoteRepository;
        ResultCallback<HomeItem> forwarder = new ResultCallback<HomeItem>() {
            @Override
            public void onError(ApiError apiError) {
                k.f(apiError, "apiError");
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(HomeItem data) {
                k.f(data, "data");
                callback.onSuccess(data);
            }
        };
        return repository.getCategoryHomeItem(forwarder, url, authHeader);
    }

    public g.a.n.b getCategoryHomeList(final ResultCallback<CategoryHome> callback, String url, String authHeader) {
        k.f(callback, "callback");
        k.f(url, "url");
        HomeRemoteRepository repository = this.remoteRepository;
        ResultCallback<CategoryHome> forwarder = new ResultCallback<CategoryHome>() {
            @Override
            public void onError(ApiError apiError) {
                k.f(apiError, "apiError");
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(CategoryHome data) {
                k.f(data, "data");
                callback.onSuccess(data);
            }
        };
        return repository.getCategoryHomeList(forwarder, url, authHeader);
    }

    public g.a.n.b getHomeMain(final ResultCallback<Store> callback, String authHeader) {
        k.f(callback, "callback");
        HomeRemoteRepository repository = this.remoteRepository;
        ResultCallback<Store> forwarder = new ResultCallback<Store>() {
            @Override
            public void onError(ApiError apiError) {
                k.f(apiError, "apiError");
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(Store data) {
                k.f(data, "data");
                callback.onSuccess(data);
            }
        };
        return repository.getHomeMain(forwarder, authHeader);
    }

    public g.a.n.b storeOperator(ResultCallback<StoreOperator> callback, String operatorName, String token) {
        k.f(callback, "callback");
        k.f(operatorName, "operatorName");
        k.f(token, "token");
        // Unlike the other methods, the caller's callback goes to the remote layer directly,
        // without a forwarder.
        return this.remoteRepository.storeOperator(callback, operatorName, token);
    }

    /**
     * The remote repository is set once here and never replaced for the life of this object.
     */
    public HomeRepository(HomeRemoteRepository homeRemoteRepository) {
        k.f(homeRemoteRepository, "homeRemoteRepository");
        this.remoteRepository = homeRemoteRepository;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Only the argument from the first call is used. Later calls return the existing instance
         * even when they pass a different remote repository.
         */
        public final HomeRepository getInstance(HomeRemoteRepository homeRepository) {
            k.f(homeRepository, "homeRepository");
            if (HomeRepository.instance == null) {
                HomeRepository.instance = new HomeRepository(homeRepository);
            }

            HomeRepository repository = HomeRepository.instance;
            k.d(repository);
            return repository;
        }

        /**
         * The argument is never read; this only delegates to the private constructor.
         */
        public Companion(g_2 marker) {
            this();
        }
    }
}
