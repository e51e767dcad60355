/*
 * Sends the credentials to KanoonRepository together with the user's session token, falling back
 * to an empty token when there is no user repository or no stored token. The result callback
 * decides which one-shot events fire and whether loading is hidden. An API error sets success to
 * false, publishes the API message and hides loading. A response with a null exists flag sets
 * success to false and hides loading without any message. A true flag sets success to true and
 * leaves loading as is, while a false flag publishes a fixed credentials error and hides loading.
 */
package ir.ralvirel.bami.login.password;

import ir.ralvirel.bami.data.model.Javane;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.kanoon.remote.KanoonRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.util.SingleLiveEvent;

/**
 * Runs the Kanoon login and reports the result through two one-shot events, loginSuccess and
 * loginErrorMessage.
 */
public final class KanoonLoginViewModel extends BaseViewModel {
    private final KanoonRepository kanoonRepository;
    private final SingleLiveEvent<Boolean> loginSuccess;
    private final SingleLiveEvent<String> loginErrorMessage;

    public final SingleLiveEvent<String> getLoginErrorMessage() {
        return this.loginErrorMessage;
    }

    public final SingleLiveEvent<Boolean> getLoginSuccess() {
        return this.loginSuccess;
    }

    public final void login(final String username, final String password) {
        // Loading is shown before the request starts; each branch that ends the attempt without
        // success hides it again.
        this.showLoading();
        KanoonRepository repository = this.kanoonRepository;
        UserRepository userRepository = this.getRepository();
        String sessionToken;
        // The assignment inside the condition reads the token only once; either a missing
        // repository or a null token sends an empty string.
        if (userRepository == null || (sessionToken = userRepository.getSessionToken()) == null) {
            sessionToken = "";
        }

        io.reactivex.disposables.Disposable disposable = repository.sendDataToKanoon(sessionToken, username, password, new ResultCallback<Javane>() {
            @Override
            public void onError(ApiError apiError) {
                getLoginSuccess().setValue(Boolean.FALSE);
                getLoginErrorMessage().setValue(apiError.getMessage());
                hideLoading();
            }

            @Override
            public void onSuccess(Javane data) {
                if (data.getExists() == null) {
                    getLoginSuccess().setValue(Boolean.FALSE);
                    hideLoading();
                } else {
                    Boolean exists = data.getExists();
                    if (exists) {
                        getLoginSuccess().setValue(Boolean.TRUE);
                    } else {
                        getLoginErrorMessage().setValue("نام کاربری و رمزعبور اشتباه است");
                        hideLoading();
                    }
                }
            }
        });
        // The subscription is kept in the base class's disposables collection instead of being
        // dropped.
        this.getDisposables().add(disposable);
    }

    public KanoonLoginViewModel(KanoonRepository kanoonRepositoryImpl, UserRepository userRepository) {
        super(userRepository);
        this.kanoonRepository = kanoonRepositoryImpl;
        this.loginSuccess = new SingleLiveEvent<>();
        this.loginErrorMessage = new SingleLiveEvent<>();
    }
}
