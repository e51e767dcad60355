/*
 * Sends a stream download request through the log remote repository, using the session token of
 * the user repository held by the base class. The subscription is added to the inherited
 * disposable collection instead of being kept in a field. Failures go to the inherited
 * handleError. Three LiveData holders for a message, a loading flag and a completion flag are
 * created once per instance and exposed for observers.
 */
package ir.ralvirel.bami.presentation.player;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.log.remote.LogRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.presentation.base.BaseViewModel;

public final class PlayerViewModel extends BaseViewModel {
    /**
     * Supplies downloadFile. Its result is a Disposable, so each request is a cancellable
     * subscription.
     */
    private final LogRemoteRepository playerRepository;
    private final MutableLiveData<String> message;
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<Boolean> completed;

    public PlayerViewModel(LogRemoteRepository playerRepository, UserRepository userRepository) {
        super(userRepository);
        this.playerRepository = playerRepository;
        message = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        completed = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getCompleted() {
        return completed;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    /**
     * Fire-and-forget: the method returns as soon as the request is subscribed, and results arrive
     * later through the callback below.
     */
    public void requestStream(String type, int id, long timestamp) {
        UserRepository repository = getRepository();
        String sessionToken;
        // The request still goes out when there is no repository or no token, with an empty token
        // in their place.
        if (repository == null || (sessionToken = repository.getSessionToken()) == null) {
            sessionToken = "";
        }

        Disposable disposable = playerRepository.downloadFile(type, id, timestamp, sessionToken, new ResultCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
            }

            @Override
            public void onError(ApiError apiError) {
                // The inherited handleError deals with API errors, so error display is shared with
                // the other view models built on the base class.
                PlayerViewModel.this.handleError(apiError);
            }

        });
        // Storing the Disposable in the base class's collection lets the request be disposed
        // together with the view model's other subscriptions.
        getDisposables().add(disposable);
    }
}
