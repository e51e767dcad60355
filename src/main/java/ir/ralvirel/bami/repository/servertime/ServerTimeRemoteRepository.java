/*
 * Asks the API for the server time, using a token the caller supplies. The request runs on the io
 * scheduler, the result is delivered on the main thread, and the callback receives it through
 * ApiResponseObserver.
 */
package ir.ralvirel.bami.repository.servertime;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.ralvirel.bami.data.model.ServerTime;
import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;

public final class ServerTimeRemoteRepository {
    private final ApiService service;

    public ServerTimeRemoteRepository() {
        service = ApiClient.INSTANCE.createService(ApiService.class);
    }

    @NonNull
    public Disposable getServerTime(@NonNull String token, @NonNull
            ResultCallback<ServerTime> callback) {
        return service.getServerTime(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }
}
