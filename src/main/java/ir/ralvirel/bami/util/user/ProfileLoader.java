package ir.ralvirel.bami.util.user;

import android.content.Context;

import io.reactivex.schedulers.Schedulers;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.repository.UserRepository;

import java.util.concurrent.ExecutionException;

import retrofit2.Response;

/**
 * Loads the signed-in user's profile from the server, blocking the caller; null when nobody is
 * signed in or the server refuses.
 */
public final class ProfileLoader {

    private ProfileLoader() {
    }

    public static Profile loadProfile(Context context) throws ExecutionException, InterruptedException {
        UserRepository users = AppContainer.getUserRepository();
        if (!users.isLoggedIn()) {
            return null;
        }
        Response<Profile> response = ApiClient.INSTANCE.createService(ApiService.class)
                .getProfile(users.getSessionToken()).subscribeOn(Schedulers.io()).toFuture().get();
        return response.isSuccessful() ? response.body() : null;
    }
}
