package ir.ralvirel.bami.network.service;

import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.data.model.MobileLoginResponse;
import ir.ralvirel.bami.network.ResultCallback;

public interface LoginApi {
    Disposable mobileLogin(String userName, String otp, String imei, String appVersion, ResultCallback<MobileLoginResponse> callback);
    /**
     * Takes the mobileLogin arguments plus a remember flag; its callback gets the same
     * MobileLoginResponse type.
     */
    Disposable mobileLoginRemember(String userName, String otp, String imei, String appVersion, boolean remember, ResultCallback<MobileLoginResponse> callback);
}
