/*
 * Wraps two login calls of the shared ApiService as RxJava requests that run on the IO scheduler
 * and report back on the Android main thread, through an ApiResponseObserver built around the
 * caller's callback. One instance is kept in a static field. Factory.getInstance creates it on
 * first use and returns the same object afterwards, while setInstance can replace it or clear it
 * to null. Each call returns the observer as a Disposable, so the caller can dispose the pending
 * request, for example when its screen goes away.
 */
package ir.ralvirel.bami.auth.remote;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.network.service.LoginApi;
import ir.ralvirel.bami.data.model.MobileLoginResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class AuthRemoteRepository implements LoginApi {

    public static final Factory factory = new Factory(null);
    private static AuthRemoteRepository instance;
    /**
     * Built when the object is constructed, so with the factory in use there is normally one
     * service for this repository.
     */
    private final ApiService apiService = ApiClient.INSTANCE.createService(ApiService.class);


    /**
     * Returns null until Factory.getInstance or setInstance has stored an object.
     */
    public static final AuthRemoteRepository getInstance(){
        return instance;
    }



    @Override
    public Disposable mobileLogin(String mobileNumber, String deviceId, String verificationCode, String nickname, ResultCallback<MobileLoginResponse> callback) {
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // subscribeOn puts the network work on the IO pool and observeOn moves delivery to the
        // main thread, so the callback may touch views; this call sends the verification code and
        // nickname through mobileLoginStep2.
        Observable<Response<MobileLoginResponse>> observable = apiService.mobileLoginStep2(mobileNumber, deviceId, verificationCode, nickname)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // The same object subscribes and is returned, so the request is already running by the
        // time the caller gets its handle.
        final ApiResponseObserver<MobileLoginResponse> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.subscribe(apiResponseObserver);

        return apiResponseObserver;
    }

    @Override
    public Disposable mobileLoginRemember(String mobileNumber, String deviceId, String deviceModel, String deviceOs, boolean remember, ResultCallback<MobileLoginResponse> callback) {
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Unlike mobileLogin, this sends device model, OS and the remember flag through
        // requestMobileLoginCode; remember is a primitive, so it has no null check.
        Observable<Response<MobileLoginResponse>> observable = apiService.requestMobileLoginCode(mobileNumber, deviceId, deviceModel, deviceOs, remember)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final ApiResponseObserver<MobileLoginResponse> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.subscribe(apiResponseObserver);


        return apiResponseObserver;
    }

    public static final void setInstance(AuthRemoteRepository authRemoteRepository) {
        instance =  authRemoteRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        public final AuthRemoteRepository getInstance() {
            // The first call builds the repository and every later call reuses it, unless
            // setInstance has cleared it in between.
            if (AuthRemoteRepository.getInstance() == null) {
                AuthRemoteRepository.setInstance(new AuthRemoteRepository());
            }
            AuthRemoteRepository instance = AuthRemoteRepository.getInstance();
            // The value was just set above if it was missing, so this check only enforces the
            // non-null return.
            Intrinsics.checkNotNull(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
