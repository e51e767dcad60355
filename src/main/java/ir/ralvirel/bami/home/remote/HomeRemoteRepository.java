/*
 * Issues the home-screen and store-operator network requests through one ApiService taken from
 * ApiClient, and hands each result to a ResultCallback. Every method follows the same path: check
 * its arguments, get the service's Observable of a Retrofit Response, run the call on the io
 * scheduler and deliver it on the Android main thread, subscribe an ApiResponseObserver wrapping
 * the callback, and return that observer as the Disposable. One shared instance is reached through
 * Companion.getInstance, which creates it on first use.
 */
package ir.ralvirel.bami.home.remote;

import io.reactivex.Observable;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.CategoryHome;
import ir.ralvirel.bami.data.model.HomeItem;
import ir.ralvirel.bami.data.model.Store;
import ir.ralvirel.bami.data.model.StoreOperator;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class HomeRemoteRepository {

    /**
     * Shared instance, filled on the first Companion.getInstance call and never cleared in this
     * class.
     */
    private static HomeRemoteRepository instance;
    public static final Companion Companion = new Companion(null);
    /**
     * Built once when the repository is constructed and shared by all five request methods.
     */
    private final ApiService service = ApiClient.INSTANCE.createService(ApiService.class);

    /**
     * Requests a page of home categories for code. The page and authHeader are forwarded
     * unchanged, and the fixed values 5 and 1 are always sent with them, so callers cannot vary
     * those two.
     */
    public io.reactivex.disposables.Disposable getCategoryHome(ResultCallback<CategoryHome> callback, int code, int page, String authHeader) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // subscribeOn(io) moves the request off the caller's thread, and observeOn(mainThread)
        // makes the callback run on the Android main thread.
        Observable<Response<CategoryHome>> observable = this.service.getHomeCategories(code, page, 5, 1, authHeader).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        // Subscribing is what starts the request.
        observable.subscribe(observer);
        Intrinsics.checkNotNullExpressionValue(observer, "service.getCategoryHome(\u2026poseObservable(callback))");
        // The observer that receives the response is also the returned handle. The cast works only
        // because ApiResponseObserver is a Disposable. Callers keep it to dispose the
        // subscription.
        return (io.reactivex.disposables.Disposable) observer;
    }

    /**
     * Fetches one HomeItem from a caller-supplied url rather than a fixed endpoint. The url must
     * be non-null, but authHeader is not checked here.
     */
    public io.reactivex.disposables.Disposable getCategoryHomeItem(ResultCallback<HomeItem> callback, String url, String authHeader) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(url, "url");
        Observable<Response<HomeItem>> observable = this.service.fetchHomeItem(url, authHeader).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.subscribe(observer);
        Intrinsics.checkNotNullExpressionValue(observer, "service.getCategoryHomeI\u2026poseObservable(callback))");
        return (io.reactivex.disposables.Disposable) observer;
    }

    /**
     * Same flow as getCategoryHomeItem, but the response at url is read as a CategoryHome.
     */
    public io.reactivex.disposables.Disposable getCategoryHomeList(ResultCallback<CategoryHome> callback, String url, String authHeader) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(url, "url");
        Observable<Response<CategoryHome>> observable = this.service.fetchCategoryHome(url, authHeader).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.subscribe(observer);
        Intrinsics.checkNotNullExpressionValue(observer, "service.getCategoryHomeL\u2026poseObservable(callback))");
        return (io.reactivex.disposables.Disposable) observer;
    }

    /**
     * Unlike the other home calls, authHeader is required here: a null header throws before any
     * request is built.
     */
    public io.reactivex.disposables.Disposable getHomeMain(ResultCallback<Store> callback, String authHeader) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ApiService service = this.service;
        Intrinsics.checkNotNull(authHeader);
        // The string "0" is always passed as the first argument.
        Observable<Response<Store>> observable = service.getHomeMain("0", authHeader).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.subscribe(observer);
        Intrinsics.checkNotNullExpressionValue(observer, "service.getHomeMain(ZERO\u2026poseObservable(callback))");
        return (io.reactivex.disposables.Disposable) observer;
    }

    /**
     * Looks up operatorName with token. All three arguments are checked for null before the
     * request is made.
     */
    public io.reactivex.disposables.Disposable storeOperator(ResultCallback<StoreOperator> callback, String operatorName, String token) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(operatorName, "operatorName");
        Intrinsics.checkNotNullParameter(token, "token");
        Observable<Response<StoreOperator>> observable = this.service.getStoreOperator(operatorName, token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.subscribe(observer);
        Intrinsics.checkNotNullExpressionValue(observer, "service.storeOperator(op\u2026poseObservable(callback))");
        return (io.reactivex.disposables.Disposable) observer;
    }

    /**
     * Holds the lazily created shared repository. getInstance creates it on the first call and
     * returns that same object on every later call.
     */
    public static final class Companion {
        private Companion() {}

        public final HomeRemoteRepository getInstance() {
            if (HomeRemoteRepository.instance == null) {
                HomeRemoteRepository.instance = new HomeRemoteRepository();
            }

            HomeRemoteRepository repository = HomeRemoteRepository.instance;
            Intrinsics.checkNotNull(repository);
            return repository;
        }

        /**
         * Used by the static Companion field. The marker argument is ignored, and construction
         * goes to the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
