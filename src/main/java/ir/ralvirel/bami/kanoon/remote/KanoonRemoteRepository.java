/*
 * Sends the Javane status and login requests through an ApiService taken from ApiClient. Each
 * request runs on the io scheduler and its result is delivered on the Android main thread. Each
 * method subscribes an ApiResponseObserver that wraps the given callback, and returns that
 * observer as the Disposable. A single instance is created lazily by Companion.getInstance.
 */
package ir.ralvirel.bami.kanoon.remote;

import io.reactivex.Observable;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Javane;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class KanoonRemoteRepository {

    /**
     * Shared instance, set on the first getInstance call.
     */
    private static KanoonRemoteRepository instance;
    public static final Companion Companion = new Companion(null);
    /**
     * Created once per repository instance and shared by both requests.
     */
    private final ApiService service = ApiClient.INSTANCE.createService(ApiService.class);

    /**
     * Requests the status tied to token. Both arguments must be non-null or the checks throw
     * before the request is built.
     */
    public io.reactivex.disposables.Disposable getKanoonStatus(String token, ResultCallback<Javane> callback) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<Response<Javane>> observable = this.service.getJavanehStatus(token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.subscribe(observer);
        // The observer is then returned as the Disposable the caller uses to dispose the
        // subscription.
        Intrinsics.checkNotNullExpressionValue(observer, "service.getKanoonStatus(\u2026poseObservable(callback))");
        return (io.reactivex.disposables.Disposable) observer;
    }

    /**
     * Sends username and password together with token in one request. All four arguments are
     * checked for null first, so a missing value throws rather than producing a partial request.
     */
    public io.reactivex.disposables.Disposable sendDataToKanoon(String token, String username, String password, ResultCallback<Javane> callback) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<Response<Javane>> observable = this.service.fetchJavanehData(token, username, password).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ApiResponseObserver observer = new ApiResponseObserver<>(callback);
        observable.subscribe(observer);
        Intrinsics.checkNotNullExpressionValue(observer, "service.sendDataToKanoon\u2026poseObservable(callback))");
        return (io.reactivex.disposables.Disposable) observer;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Creates the instance on the first call and returns the same one on every later call.
         */
        public final KanoonRemoteRepository getInstance() {
            if (KanoonRemoteRepository.instance == null) {
                KanoonRemoteRepository.instance = new KanoonRemoteRepository();
            }

            KanoonRemoteRepository repository = KanoonRemoteRepository.instance;
            Intrinsics.checkNotNull(repository);
            return repository;
        }

        /**
         * Used by the static Companion field. The marker is ignored, and construction goes to the
         * private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
