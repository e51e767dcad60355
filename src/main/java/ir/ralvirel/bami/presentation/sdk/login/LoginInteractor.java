/*
 * Runs the phone-number login for both the bound service and LoginSDKActivity. At construction it
 * resolves a device identity: the stored user's id, else a Galnetor topic token, else the
 * advertising ID, else a random UUID. It persists that identity and sends it with both login
 * requests. The instance state cachedUser, deviceId and mobileNumber is shared across calls.
 * sendStepOneRequest must run before sendStepTwoRequest, because step two reuses the number saved
 * by step one. saveLoginSession writes only to a user row that was loaded or created during
 * identity resolution.
 */
package ir.ralvirel.bami.presentation.sdk.login;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.data.local.database.e.UserEntity;
import ir.ralvirel.bami.data.model.MobileLoginResponse;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.network.service.LoginApi;
import ir.ralvirel.bami.util.DeviceInfo;
import ir.ralvirel.bami.util.adid.AdvertisingIdClient;
import ir.ralvirel.bami.util.user.ProfileLoader;
import ir.ralvirel.bami.util.user.ResponseBundles;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import net.galnetor.Galnetor;

public class LoginInteractor {

    /**
     * Receives the resolved identity, either immediately or later from a listener.
     */
    public interface IdentityCallback {
        void onResult(String identityCode);
    }

    private Context context;
    private LoginApi repository;
    private UserEntity cachedUser;

    /**
     * Both values start empty. deviceId is filled only when identity resolution completes, so a
     * request sent before that carries an empty id. mobileNumber is set by step one.
     */
    private String deviceId = "", mobileNumber = "";

    public LoginInteractor(@NonNull Context context) {
        this.context = context;
        this.repository = AppContainer.getLoginRepository();
        // May finish synchronously from the stored user or later through the Galnetor listener.
        loadIdentity(result -> deviceId = result);
    }

    /**
     * Inserts a new user row when none was loaded; otherwise it updates the loaded row. After the
     * first insert cachedUser is non-null, so any later call updates.
     */
    private void saveIdentity(@NonNull String deviceId) {
        final boolean shouldInsert = (cachedUser == null);
        if (shouldInsert) {
            cachedUser = new UserEntity();
        }
        cachedUser.setDeviceId(deviceId);

        if (shouldInsert) {
            AppContainer.getDatabase().getUserDao().insertUser(cachedUser);
        } else {
            AppContainer.getDatabase().getUserDao().updateUser(cachedUser);
        }
    }

    private void loadIdentity(IdentityCallback callback) {
        // Replaces cachedUser with whatever the user repository holds, possibly null.
        cachedUser = AppContainer.getUserRepository().getUser();

        if (cachedUser == null || cachedUser.getDeviceId() == null ||
                cachedUser.getDeviceId().isEmpty()) {
            // Reached only when no non-empty id is stored. A topic token is used directly. When
            // topics end, the advertising ID is fetched as the fallback.
            Galnetor.getInstance().setListener(new Galnetor.TopicListener() {
                @Override
                public void onTopic(String token) {
                    saveIdentity(token);
                    callback.onResult(token);
                }

                @Override
                public void onTopicEnd() {
                    AdvertisingIdClient.fetchAdvertisingIdAsync(context, adId -> {
                        // An empty advertising ID means none is available, so a random UUID is
                        // generated and persisted instead.
                        if ("".equals(adId)) {
                            final String generatedId = UUID.randomUUID().toString();
                            saveIdentity(generatedId);
                            callback.onResult(generatedId);
                        } else {
                            saveIdentity(adId);
                            callback.onResult(adId);
                        }
                    });
                }
            });
        } else {
            callback.onResult(cachedUser.getDeviceId());
        }
    }

    /**
     * Returns RESPONSE_CODE 1000 and a PendingIntent that opens LoginSDKActivity. The fixed
     * request code 1001 and FLAG_UPDATE_CURRENT make repeated calls yield the same PendingIntent
     * with its extras refreshed.
     */
    public Bundle buildLoginIntentBundle() {
        final Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 1000);

        final Intent intent = new Intent(context, LoginSDKActivity.class);

        bundle.putParcelable("LOGIN_INTENT",
                PendingIntent.getActivity(context, 1001, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

        return bundle;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Returns null when no profile is found or when loading throws ExecutionException or
     * InterruptedException.
     */
    public Bundle getProfileBundle() {
        try {
            final Profile profile = ProfileLoader.loadProfile(context);

            if (profile == null) {
                return null;
            }

            return ResponseBundles.toBundle(profile);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void sendStepOneRequest(@NonNull String mobileNumber,
            @NonNull LoginSDKActivity.LoginStepOneCallback callback) {
        // Kept for step two and for the hint text the activity shows.
        this.mobileNumber = mobileNumber;

        repository.mobileLoginRemember(mobileNumber, deviceId, DeviceInfo.model,
                DeviceInfo.androidVersion, false, new ResultCallback<MobileLoginResponse>() {
                    @Override
                    public void onError(ApiError apiError) {
                        // Turns an API failure into a response with error 1 and the API message,
                        // so the callback handles success and failure through one method.
                        final MobileLoginResponse responseError = new MobileLoginResponse();
                        responseError.setError(1);
                        responseError.setMessage(apiError.getMessage());
                        callback.onResponse(responseError);
                    }

                    @Override
                    public void onSuccess(MobileLoginResponse response) {
                        callback.onResponse(response);
                    }
                });
    }

    public void sendStepTwoRequest(@NonNull String verificationCode,
            @NonNull LoginSDKActivity.LoginStepTwoCallback callback) {
        // Sends the number stored by sendStepOneRequest; if step one never ran, the number is
        // empty.
        repository.mobileLogin(this.mobileNumber, deviceId, verificationCode, "", new ResultCallback<MobileLoginResponse>() {
            @Override
            public void onError(ApiError apiError) {
                final MobileLoginResponse responseError = new MobileLoginResponse();
                responseError.setError(1);
                responseError.setMessage(apiError.getMessage());
                callback.onResponse(responseError);
            }

            @Override
            public void onSuccess(MobileLoginResponse response) {
                callback.onResponse(response);
            }
        });
    }

    /**
     * Does nothing when no user row was loaded or created.
     */
    protected void saveLoginSession(String token, String nickname, String mobile) {
        if (cachedUser == null) {
            return;
        }

        // Prefixes a non-empty token, so "abc" becomes "Token abc"; an empty token is stored
        // unchanged. A null token throws.
        cachedUser.setToken(token.isEmpty() ? token : String.format("Token %s", token));

        cachedUser.setNickname(nickname);
        cachedUser.setMobile(mobile);

        AppContainer.getDatabase().getUserDao().updateUser(cachedUser);
    }
}
