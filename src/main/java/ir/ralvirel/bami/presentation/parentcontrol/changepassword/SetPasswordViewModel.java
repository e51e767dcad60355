/*
 * Sends a new password and its confirmation to the server and reports the outcome through two
 * single-delivery events. setPassword shows loading and builds the request body. It passes the
 * session token and an anonymous callback to the password repository, and keeps the returned
 * subscription in the base class's disposables. Success publishes true on setSuccess. Failure
 * publishes the API message on apiErrorMessage, which getErrorMessage also exposes.
 */
package ir.ralvirel.bami.presentation.parentcontrol.changepassword;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.password.PasswordRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.data.model.AuthenticationResponseModel;
import ir.ralvirel.bami.data.model.SetPasswordRequestBody;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.SingleLiveEvent;

public final class SetPasswordViewModel extends BaseViewModel {

    /**
     * No user repository field is kept; the session token is read through the base class.
     */
    private final PasswordRepository authenticationRepository;
    private final SingleLiveEvent<Boolean> setSuccess;
    private final SingleLiveEvent<String> apiErrorMessage;

    public SetPasswordViewModel(UserRepository userRepositoryImpl,
                                PasswordRepository authenticationRepositoryImpl) {
        super(userRepositoryImpl);
        this.authenticationRepository = authenticationRepositoryImpl;
        this.setSuccess = new SingleLiveEvent();
        this.apiErrorMessage = new SingleLiveEvent();
    }

    public final SingleLiveEvent<String> getApiErrorMessage() {
        return apiErrorMessage;
    }

    // The fragments observe errorMessage: it is the same value.
    @Override
    public SingleLiveEvent<String> getErrorMessage() {
        return apiErrorMessage;
    }

    public final SingleLiveEvent<Boolean> getSetSuccess() {
        return setSuccess;
    }

    public final void setPassword(String password, String passwordConfirm) {
        super.showLoading();
        super.hideError();
        PasswordRepository authenticationRepository = this.authenticationRepository;
        UserRepository userRepository = super.getRepository();
        String sessionToken;
        if (userRepository != null)
            sessionToken = userRepository.getSessionToken();
        else
            sessionToken = null;

        // A missing repository or token becomes the empty string, so the request is still sent.
        if (sessionToken == null) sessionToken = "";

        io.reactivex.disposables.Disposable disposable = authenticationRepository.setPassword(sessionToken,
                new SetPasswordRequestBody(password, passwordConfirm),
                new ResultCallback<AuthenticationResponseModel>() {
                    @Override
                    public void onError(ApiError apiError) {
                        // Published for every failure; unauthorized errors also redirect to login,
                        // and timeouts also post a fixed connection-error text.
                        getApiErrorMessage().setValue(apiError.getMessage());
                        if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                            redirectToLogin();
                        } else if (apiError.getStatus() == ApiError.ErrorType.TIMEOUT) {
                            postErrorMessage("خطا در برقراری ارتباط با سرور");
                        }

                        // Runs after the status checks in every failure case, so loading always
                        // ends on error.
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(AuthenticationResponseModel data) {
                        // Only true is ever set; the loading indicator is then hidden as on
                        // failure.
                        getSetSuccess().setValue(true);
                        hideLoading();
                    }
                });
        super.getDisposables().add(disposable);
    }
}
