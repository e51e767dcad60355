/*
 * Runs two independent server requests for the parent-control screen. fetchServerTime turns the
 * server's ISO time into a Persian year and publishes it on timeLiveData. verifyPassword sends the
 * entered password, shows loading until either callback runs, and sets verifySuccess to true when
 * it succeeds. On failure, the API message goes to apiErrorMessage, which getErrorMessage also
 * returns. An unauthorized status additionally calls redirectToLogin, and a timeout additionally
 * posts a fixed connection-error text through the base class. Each request's subscription is added
 * to the base class's disposables.
 */
package ir.ralvirel.bami.presentation.parentcontrol.changepassword;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.password.PasswordRepository;
import ir.ralvirel.bami.repository.servertime.ServerTimeRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.data.model.AuthenticationResponseModel;
import ir.ralvirel.bami.data.model.ServerTime;
import ir.ralvirel.bami.data.model.VerifyPasswordRequestBody;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.DateUtils;
import ir.ralvirel.bami.util.SingleLiveEvent;

public final class ParentControlViewModel extends BaseViewModel {
    /**
     * Kept beside the base class's copy; verifyPassword reads the token from this field directly,
     * while fetchServerTime goes through super.getRepository().
     */
    private final UserRepository userRepository;
    private final PasswordRepository authenticationRepository;
    private final ServerTimeRemoteRepository serverTimeRepository;
    private final SingleLiveEvent<Integer> timeLiveData;
    private final SingleLiveEvent<String> apiErrorMessage;
    private final SingleLiveEvent<Boolean> verifySuccess;

    public ParentControlViewModel(UserRepository userRepositoryImpl,
                                  PasswordRepository authenticationRepositoryImpl,
                                  ServerTimeRemoteRepository serverTimeRepositoryImpl) {
        super(  userRepositoryImpl);
        this.userRepository = userRepositoryImpl;
        this.authenticationRepository = authenticationRepositoryImpl;
        this.serverTimeRepository = serverTimeRepositoryImpl;
        this.timeLiveData = new SingleLiveEvent<Integer>();
        this.apiErrorMessage = new SingleLiveEvent<String>();
        this.verifySuccess = new SingleLiveEvent<Boolean>();
    }

    public final SingleLiveEvent<String> getApiErrorMessage() {
        return apiErrorMessage;
    }

    // The fragments observe errorMessage: it is the same value.
    @Override
    public SingleLiveEvent<String> getErrorMessage() {
        return apiErrorMessage;
    }

    public final SingleLiveEvent<Integer> getTimeLiveData() {
        return timeLiveData;
    }

    public final void fetchServerTime(){
        hideError();

        ServerTimeRemoteRepository serverTimeRepository =this.serverTimeRepository;
        UserRepository userRepository =   super.getRepository();
        String sessionToken = null;
        if (userRepository != null) {
            sessionToken = userRepository.getSessionToken();
        }
        // An absent repository or token becomes the empty string, so the server-time request is
        // still made.
        if (sessionToken == null) {
            sessionToken = "";
        }
        io.reactivex.disposables.Disposable disposable =  serverTimeRepository.getServerTime(sessionToken,
                new ResultCallback<ServerTime>(){
                    @Override
                    public void onSuccess(ServerTime data) {
                        // A response with no time publishes no value at all.
                        if(data.getTime()==null) return;
                        SingleLiveEvent<Integer> timeLiveData = ParentControlViewModel.this.getTimeLiveData();
                        String time = data.getTime();

                        ir.hamsaa.persiandatepicker.util.PersianCalendar persianDate =
                                DateUtils.toPersianDate(DateUtils.parseIsoDate(time));

                        // Publishes the Persian year, or null when the ISO string could not be
                        // converted into a calendar.
                        timeLiveData.setValue( persianDate != null ? Integer.valueOf( persianDate.getPersianYear()) : null);
                    }

                    // Because nothing is published on failure, observers of timeLiveData receive
                    // no value; ServerTimeViewModel publishes null in the same situation.
                    @Override
                    public void onError(ApiError apiError) {
                        // failures are ignored here
                    }
                });
        super.getDisposables().add(disposable);
    }

    public final SingleLiveEvent<Boolean> getVerifySuccess() {
        return this.verifySuccess;
    }

    /**
     * Loading is shown before the request and hidden in both callbacks, so the indicator ends
     * whichever way the request finishes.
     */
    public final void verifyPassword(String password) {
        super.showLoading();
        super.hideError();

        // The token is passed as returned by the user repository, without the empty-string
        // fallback used by fetchServerTime.
        io.reactivex.disposables.Disposable disposable = this.authenticationRepository.verifyPassword(
                this.userRepository.getSessionToken(),
                new VerifyPasswordRequestBody(password),
                new ResultCallback<AuthenticationResponseModel>() {
                    @Override
                    public void onError(ApiError apiError) {
                        // The API message is published first for every failure; the status checks
                        // below only add a redirect or a timeout message on top of it.
                        getApiErrorMessage().setValue(apiError.getMessage());
                        if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                            redirectToLogin();
                        } else if (apiError.getStatus() == ApiError.ErrorType.TIMEOUT) {
                            // A timeout also posts this fixed Persian connection-error text
                            // through the base class's postErrorMessage.
                            postErrorMessage("خطا در برقراری ارتباط با سرور");
                        }
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(AuthenticationResponseModel data) {
                        // Only true is ever published; failures show up on apiErrorMessage
                        // instead.
                        getVerifySuccess().setValue(true);
                        hideLoading();
                    }
                });


        super.getDisposables().add(disposable);
    }
}
