package ir.ralvirel.bami.home.remote;

import g.a.g_2;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.CategoryHome;
import ir.ralvirel.bami.data.model.HomeItem;
import ir.ralvirel.bami.data.model.Store;
import ir.ralvirel.bami.data.model.StoreOperator;

import kotlin.t.d.k;

import retrofit2.s;

/**
 * Every method here starts its request as soon as it is called and returns the observer bound to
 * that request. All methods share the single service created below.
 */
public final class HomeRemoteRepository {

    private static HomeRemoteRepository instance;
    public static final Companion Companion = new Companion(null);
    /**
     * Created once per repository, so every request made through this object uses the same
     * service.
     */
    private final ApiService service = ApiClient.INSTANCE.createService(ApiService.class);

    public g.a.n.b getCategoryHome(ResultCallback<CategoryHome> callback, int code, int page, String authHeader) {
        k.f(callback, "callback");
        // The fixed arguments 5 and 1 go out on every call; callers choose only code, page and the
        // header.
        g_2<s<CategoryHome>> observable = this.service.getCategoryHome(code, page, 5, 1, authHeader).n(g.a.s.a.b()).h(g.a.m.b.a.a());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.o(observer);
        k.e(observer, "service.getCategoryHome(\u2026poseObservable(callback))");
        // This is the same observer that was subscribed above, so the returned value stays tied to
        // this one request.
        return (g.a.n.b) observer;
    }

    public g.a.n.b getCategoryHomeItem(ResultCallback<HomeItem> callback, String url, String authHeader) {
        k.f(callback, "callback");
        k.f(url, "url");
        g_2<s<HomeItem>> observable = this.service.getCategoryHomeItem(url, authHeader).n(g.a.s.a.b()).h(g.a.m.b.a.a());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.o(observer);
        k.e(observer, "service.getCategoryHomeI\u2026poseObservable(callback))");
        return (g.a.n.b) observer;
    }

    public g.a.n.b getCategoryHomeList(ResultCallback<CategoryHome> callback, String url, String authHeader) {
        k.f(callback, "callback");
        k.f(url, "url");
        g_2<s<CategoryHome>> observable = this.service.getCategoryHomeList(url, authHeader).n(g.a.s.a.b()).h(g.a.m.b.a.a());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.o(observer);
        k.e(observer, "service.getCategoryHomeL\u2026poseObservable(callback))");
        return (g.a.n.b) observer;
    }

    public g.a.n.b getHomeMain(ResultCallback<Store> callback, String authHeader) {
        k.f(callback, "callback");
        ApiService service = this.service;
        k.d(authHeader);
        // The first argument is always "0", so callers supply only the header.
        g_2<s<Store>> observable = service.getHomeMain("0", authHeader).n(g.a.s.a.b()).h(g.a.m.b.a.a());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.o(observer);
        k.e(observer, "service.getHomeMain(ZERO\u2026poseObservable(callback))");
        return (g.a.n.b) observer;
    }

    public g.a.n.b storeOperator(ResultCallback<StoreOperator> callback, String operatorName, String token) {
        k.f(callback, "callback");
        k.f(operatorName, "operatorName");
        k.f(token, "token");
        g_2<s<StoreOperator>> observable = this.service.storeOperator(operatorName, token).n(g.a.s.a.b()).h(g.a.m.b.a.a());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.o(observer);
        k.e(observer, "service.storeOperator(op\u2026poseObservable(callback))");
        return (g.a.n.b) observer;
    }

    public static final class Companion {
        private Companion() {}

        public final HomeRemoteRepository getInstance() {
            // The first call builds the repository and every later call returns that same object.
            if (HomeRemoteRepository.instance == null) {
                HomeRemoteRepository.instance = new HomeRemoteRepository();
            }

            HomeRemoteRepository repository = HomeRemoteRepository.instance;
            k.d(repository);
            return repository;
        }

        /**
         * The argument is never read; this only delegates to the private constructor.
         */
        public Companion(kotlin.t.d.g_2 marker) {
            this();
        }
    }
}
