package ir.ralvirel.bami.presentation.player;

import androidx.lifecycle.r;

import g.a.n.b;
import h.g0;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.log.remote.LogRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.presentation.base.BaseViewModel;

public final class PlayerViewModel extends BaseViewModel {
    private final LogRemoteRepository playerRepository;
    private final r<String> message;
    private final r<Boolean> loading;
    private final r<Boolean> completed;

    public PlayerViewModel(LogRemoteRepository playerRepository, UserRepository userRepository) {
        super(userRepository);
        this.playerRepository = playerRepository;
        message = new r<>();
        loading = new r<>();
        completed = new r<>();
    }

    public r<Boolean> getCompleted() {
        return completed;
    }

    public r<Boolean> getLoading() {
        return loading;
    }

    public r<String> getMessage() {
        return message;
    }

    /**
     * Asks for the stream file; failures go to the shared error handling in BaseViewModel.
     */
    public void requestStream(String type, int id, long timestamp) {
        UserRepository repository = getRepository();
        String sessionToken;
        // A missing repository or a null token becomes an empty string rather than null, so the
        // request is still sent.
        if (repository == null || (sessionToken = repository.getSessionToken()) == null) {
            sessionToken = "";
        }

        b disposable = playerRepository.downloadFile(type, id, timestamp, sessionToken, new ResultCallback<g0>() {
            @Override
            public void onSuccess(g0 data) {
            }

            @Override
            public void onError(ApiError apiError) {
                PlayerViewModel.this.handleError(apiError);
            }

        });
        // The request handle is handed to the view model's disposables along with any other
        // subscriptions.
        getDisposables().b(disposable);
    }
}
