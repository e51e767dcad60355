package ir.ralvirel.bami.auth.remote;

import g.a.g_2;
import g.a.n.b;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.network.service.LoginApi;
import ir.ralvirel.bami.data.model.MobileLoginResponse;

import kotlin.t.d.k;

import retrofit2.s;

public final class AuthRemoteRepository implements LoginApi {

    public static final Factory factory = new Factory(null);
    private static AuthRemoteRepository instance;
    private final ApiService apiService = ApiClient.INSTANCE.createService(ApiService.class);


    /**
     * Returns null until Factory.getInstance or setInstance has stored an instance.
     */
    public static final AuthRemoteRepository getInstance(){
        return instance;
    }



    @Override
    public b mobileLogin(String mobileNumber, String deviceId, String verificationCode, String nickname, ResultCallback<MobileLoginResponse> callback) {
        k.f(mobileNumber, "mobileNumber");
        k.f(deviceId, "deviceId");
        k.f(verificationCode, "verificationCode");
        k.f(nickname, "nickname");
        k.f(callback, "callback");
        g_2<s<MobileLoginResponse>> observable = apiService.verifyMobileLogin(mobileNumber, deviceId, verificationCode, nickname)
                .n(g.a.s.a.b())
                .h(g.a.m.b.a.a());
        final ApiResponseObserver<MobileLoginResponse> apiResponseObserver = new ApiResponseObserver<>(callback);
        // The same object is both subscribed and returned, so the handle the caller keeps is the
        // one that receives the result.
        observable.o(apiResponseObserver);

        return apiResponseObserver;
    }

    @Override
    public b mobileLoginRemember(String mobileNumber, String deviceId, String deviceModel, String deviceOs, boolean remember, ResultCallback<MobileLoginResponse> callback) {
        k.f(mobileNumber, "mobileNumber");
        k.f(deviceId, "deviceId");
        k.f(deviceModel, "deviceModel");
        k.f(deviceOs, "deviceOs");
        k.f(callback, "callback");
        g_2<s<MobileLoginResponse>> observable = apiService.requestMobileLogin(mobileNumber, deviceId, deviceModel, deviceOs, remember)
                .n(g.a.s.a.b())
                .h(g.a.m.b.a.a());
        final ApiResponseObserver<MobileLoginResponse> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.o(apiResponseObserver);


        return apiResponseObserver;
    }

    /**
     * Replaces the shared instance. Storing null makes the next Factory.getInstance build a new
     * one.
     */
    public static final void setInstance(AuthRemoteRepository authRemoteRepository) {
        instance =  authRemoteRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        /**
         * Creates the instance on the first call only. Later calls return whatever is stored,
         * including one set through setInstance.
         */
        public final AuthRemoteRepository getInstance() {
            if (AuthRemoteRepository.getInstance() == null) {
                AuthRemoteRepository.setInstance(new AuthRemoteRepository());
            }
            AuthRemoteRepository instance = AuthRemoteRepository.getInstance();
            k.d(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(kotlin.t.d.g_2 marker) {
            this();
        }
    }

}
