/*
 * Sits in front of HomeRemoteRepository and exposes the same five calls, with the same arguments
 * and the same returned Disposable. For four of them it wraps the caller's callback in a forwarder
 * that throws on a null error or a null success value before passing it on, so the caller's
 * callback never receives null. storeOperator hands the callback straight through instead. The
 * remote repository is injected by the constructor, and one shared HomeRepository is kept by
 * Companion.getInstance.
 */
package ir.ralvirel.bami.home.remote;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.CategoryHome;
import ir.ralvirel.bami.data.model.HomeItem;
import ir.ralvirel.bami.data.model.Store;
import ir.ralvirel.bami.data.model.StoreOperator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeRepository {
    /**
     * Does all the network work. It is set once in the constructor and never replaced.
     */
    private final HomeRemoteRepository remoteRepository;
    private static HomeRepository instance;
    public static final Companion Companion = new Companion(null);

    /**
     * Delegates to the remote getCategoryHome with code, page and authHeader unchanged; only the
     * callback is swapped for the forwarder.
     */
    public io.reactivex.disposables.Disposable getCategoryHome(final ResultCallback<CategoryHome> callback, int code, int page, String authHeader) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        HomeRemoteRepository repository = this.remoteRepository;
        ResultCallback<CategoryHome> forwarder = new ResultCallback<CategoryHome>() {
            @Override
            public void onError(ApiError apiError) {
                // A null error throws here instead of reaching callback.onError.
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(CategoryHome data) {
                // A null success value throws here, so callback.onSuccess is reached only with
                // non-null data.
                Intrinsics.checkNotNullParameter(data, "data");
                callback.onSuccess(data);
            }
        };
        // The remote call's Disposable is returned as is, so the caller controls the same
        // subscription the forwarder is attached to.
        return repository.getCategoryHome(forwarder, code, page, authHeader);
    }

    /**
     * Forwards url and authHeader for a single HomeItem. The url is checked for null both here and
     * in the remote method.
     */
    public io.reactivex.disposables.Disposable getCategoryHomeItem(final ResultCallback<HomeItem> callback, String url, String authHeader) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(url, "url");
        HomeRemoteRepository repository = this.remoteRepository;
        ResultCallback<HomeItem> forwarder = new ResultCallback<HomeItem>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(HomeItem data) {
                Intrinsics.checkNotNullParameter(data, "data");
                callback.onSuccess(data);
            }
        };
        return repository.getCategoryHomeItem(forwarder, url, authHeader);
    }

    /**
     * Same wrapping as getCategoryHomeItem, for a CategoryHome loaded from url.
     */
    public io.reactivex.disposables.Disposable getCategoryHomeList(final ResultCallback<CategoryHome> callback, String url, String authHeader) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(url, "url");
        HomeRemoteRepository repository = this.remoteRepository;
        ResultCallback<CategoryHome> forwarder = new ResultCallback<CategoryHome>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(CategoryHome data) {
                Intrinsics.checkNotNullParameter(data, "data");
                callback.onSuccess(data);
            }
        };
        return repository.getCategoryHomeList(forwarder, url, authHeader);
    }

    /**
     * authHeader is not checked here, but the remote getHomeMain throws on a null header, so a
     * null still fails before any request.
     */
    public io.reactivex.disposables.Disposable getHomeMain(final ResultCallback<Store> callback, String authHeader) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        HomeRemoteRepository repository = this.remoteRepository;
        ResultCallback<Store> forwarder = new ResultCallback<Store>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(Store data) {
                Intrinsics.checkNotNullParameter(data, "data");
                callback.onSuccess(data);
            }
        };
        return repository.getHomeMain(forwarder, authHeader);
    }

    /**
     * Unlike the other methods, no forwarder is created. The caller's callback goes directly to
     * the remote call, so success values are not null-checked on this path.
     */
    public io.reactivex.disposables.Disposable storeOperator(ResultCallback<StoreOperator> callback, String operatorName, String token) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(operatorName, "operatorName");
        Intrinsics.checkNotNullParameter(token, "token");
        return this.remoteRepository.storeOperator(callback, operatorName, token);
    }

    /**
     * Throws if homeRemoteRepository is null. Every request in this class is routed through the
     * repository given here.
     */
    public HomeRepository(HomeRemoteRepository homeRemoteRepository) {
        Intrinsics.checkNotNullParameter(homeRemoteRepository, "homeRemoteRepository");
        this.remoteRepository = homeRemoteRepository;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Only the first call's argument is used. Later calls return the existing instance and
         * ignore homeRepository, though it must still be non-null or the check above throws.
         */
        public final HomeRepository getInstance(HomeRemoteRepository homeRepository) {
            Intrinsics.checkNotNullParameter(homeRepository, "homeRepository");
            if (HomeRepository.instance == null) {
                HomeRepository.instance = new HomeRepository(homeRepository);
            }

            HomeRepository repository = HomeRepository.instance;
            Intrinsics.checkNotNull(repository);
            return repository;
        }

        /**
         * Used by the static Companion field. The marker is ignored, and construction goes to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
