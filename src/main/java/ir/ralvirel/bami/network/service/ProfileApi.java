package ir.ralvirel.bami.network.service;

import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.data.model.City;
import ir.ralvirel.bami.data.model.ProfilePostResponse;
import ir.ralvirel.bami.network.ResultCallback;

import java.util.List;

/**
 * Each call returns the request's Disposable; results and failures arrive through the callback.
 */
public interface ProfileApi {
    Disposable postProfile(int userId, String paymentToken, ResultCallback<ProfilePostResponse> callback);
    Disposable getCities(ResultCallback<List<City>> callback);
}
