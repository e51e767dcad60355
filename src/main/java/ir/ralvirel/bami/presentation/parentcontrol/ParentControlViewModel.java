/*
 * Backs the parent-control screen by turning user actions into repository calls and publishing the
 * outcomes through LiveData and SingleLiveEvent holders that the screen observes. Password
 * checking runs as a chain: verifyPassword sends the entered password, its success triggers
 * setPassword, and passwordVerified fires only when both succeed. Other actions load the current
 * user's locks, load age limits, send an avatar choice, fetch the server's Persian year and read
 * analytic rows directly from the local database. Session token, device id and user name come from
 * the base class's user repository, and most requests add their RxJava disposable to the base
 * class's collection.
 */
package ir.ralvirel.bami.presentation.parentcontrol;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.lock.local.LockRepository;
import ir.ralvirel.bami.repository.password.PasswordRepository;
import ir.ralvirel.bami.repository.servertime.ServerTimeRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.data.local.database.analytic.AnalyticEntity;
import ir.ralvirel.bami.data.local.database.lock.LockEntity;
import ir.ralvirel.bami.data.model.AgeLimit;
import ir.ralvirel.bami.data.model.AuthenticationResponseModel;
import ir.ralvirel.bami.data.model.Data;
import ir.ralvirel.bami.data.model.ServerTime;
import ir.ralvirel.bami.data.model.SetPasswordRequestBody;
import ir.ralvirel.bami.data.model.VerifyPasswordRequestBody;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.DateUtils;
import ir.ralvirel.bami.util.SingleLiveEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model of the parent control screen.
 */
public final class ParentControlViewModel extends BaseViewModel {

    /**
     * Source of the locked products.
     */
    private final LockRepository parentControlRepository;

    /**
     * This is used for checking the parent control password.
     */
    private final PasswordRepository authenticationRepository;

    /**
     * This is used for getting server current time.
     */
    private final ServerTimeRemoteRepository serverTimeRepository;

    /**
     * this is used to update the list on the ui.
     */
    private MutableLiveData<List<LockEntity>> products;

    /**
     * this is used to update the age limits on the ui.
     */
    private final MutableLiveData<List<AgeLimit>> ageLimits;

    /**
     * this is used to update the current message on the ui.
     */
    private final MutableLiveData<String> resultMessage;

    /**
     * this is used for checking the whether the ui is loading or not.
     */
    private final MutableLiveData<Boolean> loading;

    /**
     * this is used for checking whether any error happen in calling an api.
     */
    private final SingleLiveEvent<String> errorMessageEvent;

    /**
     * this is used for checking whether the password is verified or not.
     */
    private final SingleLiveEvent<Boolean> passwordVerified;

    /**
     * this is used for getting server current Persian year.
     */
    private final SingleLiveEvent<Integer> serverYear;

    /**
     * Every argument is null-checked only after the base constructor has run; the three
     * repositories go into fields, and every observable holder starts without a value, so
     * observers see nothing until a request completes.
     */
    public ParentControlViewModel(LockRepository parentControlRepository, PasswordRepository authenticationRepository, ServerTimeRemoteRepository serverTimeRepository, UserRepository userRepository, LifecycleOwner owner) {
        super(userRepository);
        Intrinsics.checkNotNullParameter(parentControlRepository, "parentControlRepository");
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepositoryImpl");
        Intrinsics.checkNotNullParameter(serverTimeRepository, "serverTimeRepositoryImpl");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.parentControlRepository = parentControlRepository;
        this.authenticationRepository = authenticationRepository;
        this.serverTimeRepository = serverTimeRepository;
        this.products = new MutableLiveData();
        this.ageLimits = new MutableLiveData();
        this.resultMessage = new MutableLiveData();
        this.loading = new MutableLiveData();
        this.errorMessageEvent = new SingleLiveEvent();
        this.passwordVerified = new SingleLiveEvent();
        this.serverYear = new SingleLiveEvent();
    }

    /**
     * Second half of the password flow, reached only through continueSetPassword after a
     * successful verification; it raises loading and clears errors again, then sends the
     * set-password request under the current session token.
     */
    private final void setPassword() {
        loading.setValue(true);
        hideError();

        String token;
        PasswordRepository authenticationRepository = this.authenticationRepository;
        UserRepository userRepository = getUserRepository();
        // A missing repository or session token falls back to an empty token, so the request is
        // still sent and any rejection comes back through onError instead of a local exception.
        if (userRepository == null || (token = userRepository.getSessionToken()) == null) {
            token = "";
        }
        io.reactivex.disposables.Disposable disposable = authenticationRepository.setPassword(token, new SetPasswordRequestBody("", ""), new ResultCallback<AuthenticationResponseModel>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                // Every failure publishes the server's message first; UNAUTHORIZED also redirects
                // to login and TIMEOUT also posts a fixed connection message, while other statuses
                // get only the first message.
                getErrorMessageEvent().setValue(apiError.getMessage());
                if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                    redirectToLogin();
                } else if (apiError.getStatus() == ApiError.ErrorType.TIMEOUT) {
                    postErrorMessage("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631");
                }
                // Loading is cleared on every error path, including after a redirect, so a failure
                // does not leave the screen showing progress.
                getLoadingLiveData().setValue(false);
            }

            @Override
            public void onSuccess(AuthenticationResponseModel data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // passwordVerified fires true only here, after both the verify and the set request
                // have succeeded; a failure in either step never emits false, it only sets the
                // error event.
                getPasswordVerified().setValue(true);
                getLoadingLiveData().setValue(false);
                hideLoading();
            }
        });
        // The subscription joins the base class's disposable collection alongside the view model's
        // other requests.
        getDisposables().add(disposable);
    }

    /**
     * First half of the password flow: loading is raised and errors cleared, then the entered
     * password is checked on the server under the session token.
     */
    private void verifyPasswordRequest(String password) {
        loading.setValue(true);
        hideError();
        String token;

        PasswordRepository authenticationRepository = this.authenticationRepository;
        UserRepository userRepository = getUserRepository();
        if (userRepository == null || (token = userRepository.getSessionToken()) == null) {
            token = "";
        }
        io.reactivex.disposables.Disposable disposable = authenticationRepository.verifyPassword(token, new VerifyPasswordRequestBody(password), new ResultCallback<AuthenticationResponseModel>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                getErrorMessageEvent().setValue(apiError.getMessage());
                if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                    redirectToLogin();
                } else if (apiError.getStatus() == ApiError.ErrorType.TIMEOUT) {
                    postErrorMessage("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631");
                }
                getLoadingLiveData().setValue(false);
            }

            @Override
            public void onSuccess(AuthenticationResponseModel data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Loading is not cleared here: setPassword follows at once and clears it when its
                // own request ends.
                continueSetPassword(ParentControlViewModel.this);
            }
        });
        getDisposables().add(disposable);
    }

    /**
     * Static bridge that lets the anonymous callback start the private setPassword on the given
     * view model instance.
     */
    public static final void continueSetPassword(ParentControlViewModel parentControlViewModel) {
        parentControlViewModel.setPassword();
    }

    /**
     * These id lookups read from the analytic table through AppContainer, not from the
     * injected repositories.
     */
    public final List<Long> getPendingIds() {
        return AppContainer.getDatabase().analyticDao().getMusicWatchTimes();
    }

    public final List<Long> getLockedIds() {
        return AppContainer.getDatabase().analyticDao().getTalePlayTimes();
    }

    public final List<Long> getUnlockedIds() {
        return AppContainer.getDatabase().analyticDao().getTotalTimes();
    }

    public final List<Long> getSyncedIds() {
        return AppContainer.getDatabase().analyticDao().getVideoWatchTimes();
    }

    public final MutableLiveData<Boolean> getLoadingLiveData() {
        return this.loading;
    }

    public final MutableLiveData<List<LockEntity>> getProductsLiveData() {
        return this.products;
    }

    public final SingleLiveEvent<String> getErrorMessageEvent() {
        return this.errorMessageEvent;
    }

    public final SingleLiveEvent<Integer> getServerYear() {
        return this.serverYear;
    }

    /**
     * Publishes the server's Persian year. A null time publishes nothing, and errors are ignored,
     * so serverYear keeps its previous value.
     */
    public final void fetchServerTime() {
        String token;
        // Unlike the password calls, this request never touches loading, so it can run alongside
        // them without changing the progress state.
        hideError();
        ServerTimeRemoteRepository serverTimeRepository = this.serverTimeRepository;
        UserRepository userRepository = getUserRepository();
        if (userRepository == null || (token = userRepository.getSessionToken()) == null) {
            token = "";
        }
        io.reactivex.disposables.Disposable disposable = serverTimeRepository.getServerTime(token, new ResultCallback<ServerTime>() {
            @Override
            public void onSuccess(ServerTime data) {
                Intrinsics.checkNotNullParameter(data, "data");
                if (data.getTime() == null) {
                    return;
                }
                String time = data.getTime();
                Intrinsics.checkNotNull(time);
                // If the conversion yields null, null is published, so observers of serverYear
                // must accept a null year.
                PersianCalendar persianDate = DateUtils.toPersianDate(DateUtils.parseIsoDate(time));
                serverYear.setValue(persianDate != null ? Integer.valueOf(persianDate.getPersianYear()) : null);
            }

            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
            }
        });
        getDisposables().add(disposable);
    }

    /**
     * Returns the device id whenever it is anything other than the empty string; only an exactly
     * empty device id falls back to the user name. A null device id is returned unchanged, and a
     * null user repository throws at checkNotNull.
     */
    public final String getUserId() {
        UserRepository userRepository = getUserRepository();
        Intrinsics.checkNotNull(userRepository);
        String id = userRepository.getDeviceId();
        if (!Intrinsics.areEqual("", id)) {
            return id;
        }
        UserRepository userRepository1 = getUserRepository();
        Intrinsics.checkNotNull(userRepository1);
        return userRepository1.getUserName();
    }

    public final SingleLiveEvent<Boolean> getPasswordVerified() {
        return this.passwordVerified;
    }

    /**
     * Asks the lock repository for this user's locks and publishes them to products; loading is
     * not changed and no disposable is kept, and the call throws if getUserId finds no user
     * repository.
     */
    public final void loadProducts() {
        parentControlRepository.getLocks((ResultCallback) new ResultCallback() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                // Failures are reported only through the base class's messenger with a fixed
                // value; products keeps its previous list.
                getMessenger().setValue(2131755181);
            }

            public void onSuccess(List<LockEntity> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                Log.d("ParentControlViewModel", "onSuccess() called with: data = " + data);
                getProductsLiveData().setValue(data);
            }

            @Override
            public void onSuccess(Object o) {
                onSuccess((List) o);
            }
        }, getUserId());
    }

    /**
     * Public entry to the password flow; the password must be non-null, and the outcome arrives
     * later through passwordVerified or errorMessageEvent.
     */
    public final void verifyPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        verifyPasswordRequest(password);
    }

    /**
     * Sends avatarId through the user repository's setAvatar call and clears loading either way;
     * resultMessage receives the literal success on success or the server message on error, so
     * observers must compare against that exact text.
     */
    public final void updateAgeLimit(int avatarId) {
        loading.setValue(true);
        UserRepository userRepository = getUserRepository();
        Intrinsics.checkNotNull(userRepository);
        io.reactivex.disposables.Disposable disposable = userRepository.setAvatar(avatarId, new ResultCallback<Data>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                loading.setValue(false);
                resultMessage.setValue(apiError.getMessage());
            }

            @Override
            public void onSuccess(Data result) {
                Intrinsics.checkNotNullParameter(result, "result");
                loading.setValue(false);
                resultMessage.setValue("success");
            }
        });
        getDisposables().add(disposable);
    }

    /**
     * Deletes the lock at this index for the current user id without any callback, so products is
     * not refreshed here; call loadProducts afterwards to show the new list.
     */
    public final void removeProduct(int index) {
        parentControlRepository.deleteLock(index, getUserId());
    }

    /**
     * @return live data containing updated list for the observer in the ui.
     */
    public final MutableLiveData<List<AgeLimit>> getAgeLimits() {
        return this.ageLimits;
    }

    /**
     * @return live data containing the result message for the observer in the ui.
     */
    public final MutableLiveData<String> getResultMessage() {
        return this.resultMessage;
    }

    /**
     * Loads the age limits from the server.
     */
    public final void loadAgeLimits() {
        // Raises loading, then publishes the received list to ageLimits; on failure loading is
        // cleared, UNAUTHORIZED redirects to login, and other errors leave ageLimits unchanged
        // with no message.
        loading.setValue(true);
        UserRepository repo = getUserRepository();
        Intrinsics.checkNotNull(repo);
        io.reactivex.disposables.Disposable disposable = repo.getAgeLimits((ResultCallback) new ResultCallback() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                loading.setValue(false);
                if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                    redirectToLogin();
                }
            }

            public void onSuccess(List<AgeLimit> result) {
                Intrinsics.checkNotNullParameter(result, "result");
                loading.setValue(false);
                ageLimits.setValue(result);
            }

            @Override
            public void onSuccess(Object o) {
                onSuccess((List) o);
            }
        });
        getDisposables().add(disposable);
    }

    /**
     * Reads last week's analytic rows straight from the database through AppContainer,
     * synchronously on the calling thread, bypassing the injected repositories.
     */
    public final List<AnalyticEntity> getCachedProducts() {
        return AppContainer.getDatabase().analyticDao().getLastWeek();
    }
}
