/*
 * Sends a file-watch log request through ApiService and reports the response body to a callback
 * via ApiResponseObserver. Unlike the other remote repositories shown, it both subscribes and
 * observes on the IO scheduler, so the callback runs on a background thread and must not update
 * views directly. A single instance is created lazily by Factory and reused.
 */
package ir.ralvirel.bami.log.remote;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.network.service.DownloadApi;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class LogRemoteRepository implements DownloadApi {

    public static final Factory factory = new Factory(null);
    private static LogRemoteRepository instance;
    private final ApiService apiService = ApiClient.INSTANCE.createService(ApiService.class);


    /**
     * Returns null until Factory.getInstance or setInstance has stored an object.
     */
    public static final LogRemoteRepository getInstance(){
        return instance;
    }



    @Override
    public Disposable downloadFile(String type, int id, long position, String token, ResultCallback<ResponseBody> callback) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // observeOn(io) keeps delivery off the main thread, so nothing here waits for the UI.
        Observable<Response<ResponseBody>> observable = apiService.logAvFileWatch(type, id , position, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io());
        final ApiResponseObserver<ResponseBody> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.subscribe(apiResponseObserver);
        // Returned so the caller can dispose the pending request.
        return (Disposable) apiResponseObserver;
    }

    public static final void setInstance(LogRemoteRepository logRemoteRepository) {
        instance =  logRemoteRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        public final LogRemoteRepository getInstance() {
            if (LogRemoteRepository.getInstance() == null) {
                // Created only when no instance is stored yet; every later call gets the same
                // object.
                LogRemoteRepository.setInstance(new LogRemoteRepository());
            }
            LogRemoteRepository instance = LogRemoteRepository.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
