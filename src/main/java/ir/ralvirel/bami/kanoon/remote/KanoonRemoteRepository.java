package ir.ralvirel.bami.kanoon.remote;

import g.a.g_2;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Javane;

import kotlin.t.d.k;

import retrofit2.s;

/**
 * Both methods start their request at once and return the observer subscribed to it, all through
 * one shared service.
 */
public final class KanoonRemoteRepository {

    private static KanoonRemoteRepository instance;
    public static final Companion Companion = new Companion(null);
    private final ApiService service = ApiClient.INSTANCE.createService(ApiService.class);

    public g.a.n.b getKanoonStatus(String token, ResultCallback<Javane> callback) {
        k.f(token, "token");
        k.f(callback, "callback");
        g_2<s<Javane>> observable = this.service.getKanoonStatus(token).n(g.a.s.a.b()).h(g.a.m.b.a.a());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.o(observer);
        k.e(observer, "service.getKanoonStatus(\u2026poseObservable(callback))");
        // This is the same observer that was subscribed above, so it remains tied to this request.
        return (g.a.n.b) observer;
    }

    public g.a.n.b sendDataToKanoon(String token, String username, String password, ResultCallback<Javane> callback) {
        k.f(token, "token");
        k.f(username, "username");
        k.f(password, "password");
        k.f(callback, "callback");
        // Username and password reach the service exactly as given; nothing here changes them.
        g_2<s<Javane>> observable = this.service.sendDataToKanoon(token, username, password).n(g.a.s.a.b()).h(g.a.m.b.a.a());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.o(observer);
        k.e(observer, "service.sendDataToKanoon\u2026poseObservable(callback))");
        return (g.a.n.b) observer;
    }

    public static final class Companion {
        private Companion() {}

        public final KanoonRemoteRepository getInstance() {
            // The first call builds the repository; every later call returns that same object.
            if (KanoonRemoteRepository.instance == null) {
                KanoonRemoteRepository.instance = new KanoonRemoteRepository();
            }

            KanoonRemoteRepository repository = KanoonRemoteRepository.instance;
            k.d(repository);
            return repository;
        }

        public Companion(kotlin.t.d.g_2 marker) {
            this();
        }
    }
}
