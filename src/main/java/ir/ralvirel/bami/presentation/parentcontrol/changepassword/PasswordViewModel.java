/*
 * Handles both setting a new password and checking an entered one against the server through the
 * password repository. Each method builds its request body, passes an anonymous callback and adds
 * the returned subscription to the base class's disposables. Success sets setSuccess or
 * verifySuccess to true. Failure publishes the API message on apiErrorMessage, which
 * getErrorMessage also returns. An unauthorized status additionally redirects to login, and a
 * timeout additionally posts a fixed connection-error text. Only setPassword shows and hides the
 * loading indicator.
 */
package ir.ralvirel.bami.presentation.parentcontrol.changepassword;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.password.PasswordRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.data.model.AuthenticationResponseModel;
import ir.ralvirel.bami.data.model.SetPasswordRequestBody;
import ir.ralvirel.bami.data.model.VerifyPasswordRequestBody;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.SingleLiveEvent;

public final class PasswordViewModel extends BaseViewModel {

    /**
     * Used only by verifyPassword; setPassword reads the token through super.getRepository()
     * instead.
     */
    private final UserRepository userRepository;
    private final PasswordRepository authenticationRepository;
    private final SingleLiveEvent<Boolean> verifySuccess;
    private final SingleLiveEvent<Boolean> setSuccess;
    private final SingleLiveEvent<String> apiErrorMessage;

    public PasswordViewModel(UserRepository userRepositoryImpl,
                             PasswordRepository authenticationRepository) {
        super(userRepositoryImpl);
        this.userRepository = userRepositoryImpl;
        this.authenticationRepository = authenticationRepository;
        this.verifySuccess = new SingleLiveEvent();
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

    public final SingleLiveEvent<Boolean> getVerifySuccess() {
        return this.verifySuccess;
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
        // A missing repository or token becomes the empty string, so the set-password request is
        // still sent.
        if (sessionToken == null)
            sessionToken = "";
        // Both the password and its confirmation go to the server as given; nothing here compares
        // them.
        io.reactivex.disposables.Disposable disposable = authenticationRepository.setPassword(sessionToken,
                new SetPasswordRequestBody(password, passwordConfirm),
                new ResultCallback<AuthenticationResponseModel>() {
                    @Override
                    public void onError(ApiError apiError) {
                        // Set before the status checks, so every failure shows its message, and
                        // unauthorized or timeout failures add a redirect or a second message.
                        getApiErrorMessage().setValue(apiError.getMessage());
                        if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                            redirectToLogin();
                        } else if (apiError.getStatus() == ApiError.ErrorType.TIMEOUT) {
                            postErrorMessage("خطا در برقراری ارتباط با سرور");
                        }
                        // Hiding loading in both callbacks ends the indicator whether the request
                        // succeeds or fails.
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(AuthenticationResponseModel data) {
                        getSetSuccess().setValue(true);
                        hideLoading();
                    }
                });
        super.getDisposables().add(disposable);
    }

    /**
     * No loading indicator is shown or hidden here, and the token is passed straight from the
     * field without the empty-string fallback.
     */
    public final void verifyPassword(String password) {
        super.hideError();
        io.reactivex.disposables.Disposable disposable = this.authenticationRepository.verifyPassword(this.userRepository.getSessionToken(),
                new VerifyPasswordRequestBody(password), new ResultCallback<AuthenticationResponseModel>() {

                    @Override
                    public void onError(ApiError apiError) {
                        // Error handling matches setPassword except that there is no loading to
                        // hide.
                        getApiErrorMessage().setValue(apiError.getMessage());
                        if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                            redirectToLogin();
                        } else if (apiError.getStatus() == ApiError.ErrorType.TIMEOUT) {
                            postErrorMessage("خطا در برقراری ارتباط با سرور");
                        }

                    }

                    @Override
                    public void onSuccess(AuthenticationResponseModel data) {
                        // Only true is ever published; a wrong password arrives through onError
                        // instead.
                        getVerifySuccess().setValue(true);
                    }
                });
        super.getDisposables().add(disposable);
    }
}
