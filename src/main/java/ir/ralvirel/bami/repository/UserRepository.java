package ir.ralvirel.bami.repository;

import androidx.lifecycle.r;

import g.a.n.b;

import ir.ralvirel.bami.data.local.database.e.UserEntity;
import ir.ralvirel.bami.data.model.AgeLimit;
import ir.ralvirel.bami.data.model.AvailableAvatar;
import ir.ralvirel.bami.data.model.Data;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.data.model.ProfilePostResponse;
import ir.ralvirel.bami.data.model.UserListsGetResponse;
import ir.ralvirel.bami.network.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.t.d.g_2;
import kotlin.t.d.k;

/**
 * Every method hands off directly to either the local or the remote repository. None of them
 * combines the two sources or keeps state of its own.
 */
public final class UserRepository {

    /**
     * This is the shared instance. It stays null until Factory.create or setInstance stores one.
     */
    private static UserRepository instance;
    private final UserRemoteRepository remoteRepository;
    private final UserLocalRepository localRepository;

    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {

        }

        /**
         * The first call builds the instance from its arguments. Later calls return that stored
         * instance and only null-check their arguments.
         */
        public final UserRepository create(UserRemoteRepository remoteRepository, UserLocalRepository localRepository) {
            k.f(remoteRepository, "remoteRepository");
            k.f(localRepository, "localRepository");
            if (getInstance() == null) {
                setInstance(new UserRepository(remoteRepository, localRepository));
            }
            UserRepository instance = getInstance();
            k.d(instance);
            return instance;
        }

        /**
         * The marker argument is unused; this just runs the private constructor.
         */
        public Factory(g_2 marker) {
            this();
        }
    }

    /**
     * This constructor is public, so calling it directly gives an instance separate from the one
     * create hands out.
     */
    public UserRepository(UserRemoteRepository remoteRepository, UserLocalRepository localRepository) {
        k.f(remoteRepository, "remoteRepository");
        k.f(localRepository, "localRepository");
        this.remoteRepository = remoteRepository;
        this.localRepository = localRepository;

    }

    public static final UserRepository getInstance() {
        return instance;
    }

    /**
     * This replaces the shared instance outright. Storing null makes the next create build a fresh
     * one.
     */
    public static final void setInstance(UserRepository userRepository) {
        instance = userRepository;
    }

    public void saveToken(String token) {
        k.f(token, "token");
        localRepository.updateToken(token);
    }

    public void saveUser(UserEntity user) {
        k.f(user, "user");
        localRepository.updateUser(user);
    }

    public void cacheUser(UserEntity user) {
        k.f(user, "user");
        localRepository.saveUser(user);
    }

    /**
     * The remote calls below keep nothing locally. Each result arrives only through the callback
     * passed in.
     */
    public b getAgeLimits(ResultCallback<List<AgeLimit>> callback) {
        k.f(callback, "callback");
        return remoteRepository.getAgeLimits(callback);
    }

    public b getAvatars(ResultCallback<ArrayList<AvailableAvatar>> callback) {
        k.f(callback, "callback");
        return remoteRepository.getAvatars(callback);
    }

    public String getToken() {
        return localRepository.getAccessToken();
    }

    /**
     * limit and offset are passed through unchanged, with no range check here.
     */
    public b getUgcList(int limit, int offset, ResultCallback<UserListsGetResponse> callback) {
        k.f(callback, "callback");
        return remoteRepository.getHistoryList(limit, offset, callback);
    }

    public r<Boolean> observeLoggedIn() {
        return localRepository.getLoggedInLiveData();
    }

    public String getDeviceId() {
        return localRepository.getRefreshToken();
    }

    public String getSessionToken() {
        return localRepository.getSavedToken();
    }

    public b getWatchedHistory(int limit, int offset, ResultCallback<UserListsGetResponse> callback) {
        k.f(callback, "callback");
        return remoteRepository.getUgcList(limit, offset, callback);
    }

    public UserEntity getUser() {
        return localRepository.getUser();
    }

    public String getUserName() {
        return localRepository.getUserId();
    }

    public b getProfile(ResultCallback<Profile> callback) {
        k.f(callback, "callback");
        return remoteRepository.getProfile(callback);
    }

    public boolean isLoggedIn() {
        return localRepository.isTokenPresent();
    }


    /**
     * An empty session token counts as no session. A null one would throw on length().
     */
    public boolean hasSessionToken() {
        return getSessionToken().length() > 0;
    }

    public void clearSession() {
        localRepository.login();
    }

    public void clearLocalUser() {
        localRepository.logout();
    }

    public b updateBirthDate(String birthDate, ResultCallback<ProfilePostResponse> callback) {
        k.f(birthDate, "birthDate");
        k.f(callback, "callback");
        return remoteRepository.updateDateOfBirth(birthDate, callback);
    }

    public b updateGender(String gender, ResultCallback<ProfilePostResponse> callback) {
        k.f(gender, "gender");
        k.f(callback, "callback");
        return remoteRepository.updateGender(gender, callback);
    }

    public b updateNationalId(String nationalId, ResultCallback<ProfilePostResponse> callback) {
        k.f(nationalId, "nationalId");
        k.f(callback, "callback");
        return remoteRepository.addNationalId(nationalId, callback);
    }

    public b updateNickname(String nickname, ResultCallback<ProfilePostResponse> callback) {
        k.f(nickname, "nickname");
        k.f(callback, "callback");
        return remoteRepository.updateNickname(nickname, callback);
    }

    public b updateProfile(Profile profile, ResultCallback<ProfilePostResponse> callback) {
        k.f(profile, "profile");
        k.f(callback, "callback");
        return remoteRepository.updateProfile(profile, callback);
    }

    public b uploadProfileImage(File image, ResultCallback<ProfilePostResponse> callback) {
        k.f(image, "image");
        k.f(callback, "callback");
        return remoteRepository.updateProfileImage(image, callback);
    }

    public b setAvatar(int id, ResultCallback<Data> callback) {
        k.f(callback, "callback");
        return remoteRepository.setAgeLimit(id, callback);
    }

    public b setAgeLimit(ResultCallback<Data> callback, int id) {
        k.f(callback, "callback");
        return remoteRepository.setAvatar(callback, id);
    }


}
