/*
 * Wraps a user DAO to read and rewrite the stored user row, and holds two LiveData flags for login
 * state. The constructor seeds the logged-in flag from whether a saved token exists. After that,
 * login and logout set both flags directly, and logout first blanks the stored token through
 * updateToken. The string readers turn a missing row or a null field into an empty string, so
 * callers never receive null.
 */
package ir.ralvirel.bami.repository;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.data.local.database.e.UserDao;
import ir.ralvirel.bami.data.local.database.e.UserEntity;

import java.util.Objects;

public final class UserLocalRepository {

    private final UserDao userDao;
    private final String tag = "UserLocalRepository";
    private final MutableLiveData<Boolean> loggedInLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> tokenLiveData = new MutableLiveData<>();

    public UserLocalRepository(UserDao userDao) {
        this.userDao = userDao;
        // postValue may be called from any thread and delivers the value on the main thread later,
        // so the flag is not yet set when the constructor returns.
        getLoggedInLiveData().postValue(isTokenPresent());
    }

    /**
     * The device id is read before the delete because the old row is gone afterwards; the inserted
     * row is built from that id alone.
     */
    public void saveUser(@NonNull UserEntity user) {
        String deviceId = userDao.getDeviceId();
        userDao.deleteUser(user);
        userDao.insertUser(new UserEntity(deviceId));
    }

    public MutableLiveData<Boolean> getTokenLiveData() {
        return tokenLiveData;
    }

    /**
     * The result is the stored row's device id, or an empty string when there is no row or the id
     * is null.
     */
    public @NonNull String getAccessToken() {
        UserEntity user = userDao.getUser();
        if (user != null) {
            String maybeToken = user.getDeviceId();
            return maybeToken != null ? maybeToken : "";
        }
        return "";
    }

    public MutableLiveData<Boolean> getLoggedInLiveData() {
        return loggedInLiveData;
    }

    /**
     * The result is the stored row's mobile field, or an empty string when there is no row or the
     * field is null.
     */
    public @NonNull String getRefreshToken() {
        UserEntity user = userDao.getUser();
        if (user != null) {
            String refreshToken = user.getMobile();
            return refreshToken != null ? refreshToken : "";
        }
        return "";
    }

    public @NonNull String getSavedToken() {
        String savedToken = userDao.getToken();
        return savedToken == null ? "" : savedToken;
    }

    public @Nullable UserEntity getUser() {
        return userDao.getUser();
    }

    /**
     * The result is the stored row's email field, or an empty string when there is no row or the
     * field is null.
     */
    public @NonNull String getUserId() {
        UserEntity user = userDao.getUser();
        if (user != null) {
            String email = user.getEmail();
            return email != null ? email : "";
        }
        return "";
    }

    public boolean isTokenPresent() {
        // A null token and an empty saved token both count as absent, because getSavedToken maps
        // null to an empty string.
        return !("".equals(getSavedToken()));
    }

    public void login() {
        // setValue must run on the main thread, unlike the constructor's postValue.
        getLoggedInLiveData().setValue(true);
        getTokenLiveData().setValue(true);
    }

    public void logout() {
        updateToken("");
        getLoggedInLiveData().setValue(false);
        getTokenLiveData().setValue(true);
    }

    public void updateToken(@NonNull String token) {
        Log.d(tag, "updateToken");
        UserEntity user = userDao.getUser();
        if (user != null) {
            // A non-empty token is stored with a prefix, so "abc" becomes "Token abc". An empty
            // token is stored as is, which lets logout clear the field without leaving a bare
            // prefix. Nothing is written when no user row exists.
            user.setToken(Objects.equals("", token) ? token : "Token " + token);
            userDao.updateUser(user);
        }
    }

    public void updateUser(@NonNull UserEntity user) {
        userDao.updateUser(user);
    }
}
