/*
 * Gives the user-related screens one entry point over a remote and a local repository, most often
 * by forwarding a call unchanged. Token, session, stored user and login state come from the local
 * side synchronously. Profile, avatar, age-limit and list requests go to the remote side and
 * return an RxJava Disposable, with results delivered through a ResultCallback. Factory.create
 * keeps one instance in a static field and reuses it.
 */
package ir.ralvirel.bami.repository;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserRepository {

    /**
     * Shared static slot read and written through getInstance and setInstance; Factory.create
     * fills it on first use.
     */
    private static UserRepository instance;
    private final UserRemoteRepository remoteRepository;
    private final UserLocalRepository localRepository;

    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {

        }

        /**
         * The first call builds and stores a repository. Later calls return the stored one and
         * ignore the arguments passed, so repositories given on a second call are never used.
         */
        public final UserRepository create(UserRemoteRepository remoteRepository, UserLocalRepository localRepository) {
            Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
            Intrinsics.checkNotNullParameter(localRepository, "localRepository");
            if (getInstance() == null) {
                setInstance(new UserRepository(remoteRepository, localRepository));
            }
            UserRepository instance = getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * A public constructor, so code that calls it directly gets a separate object outside the
     * static instance.
     */
    public UserRepository(UserRemoteRepository remoteRepository, UserLocalRepository localRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.remoteRepository = remoteRepository;
        this.localRepository = localRepository;

    }

    public static final UserRepository getInstance() {
        return instance;
    }

    public static final void setInstance(UserRepository userRepository) {
        instance = userRepository;
    }

    /**
     * Hands the token to the local repository's updateToken; nothing is sent to the server.
     */
    public void saveToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        localRepository.updateToken(token);
    }

    public void saveUser(UserEntity user) {
        Intrinsics.checkNotNullParameter(user, "user");
        localRepository.updateUser(user);
    }

    /**
     * Uses the local repository's saveUser, whereas saveUser above uses its updateUser.
     */
    public void cacheUser(UserEntity user) {
        Intrinsics.checkNotNullParameter(user, "user");
        localRepository.saveUser(user);
    }

    /**
     * Each remote call returns the Disposable of its request, which the caller can dispose to drop
     * the pending result.
     */
    public Disposable getAgeLimits(ResultCallback<List<AgeLimit>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.getAgeLimits(callback);
    }

    public Disposable getAvatars(ResultCallback<ArrayList<AvailableAvatar>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.getAvatars(callback);
    }

    /**
     * Read synchronously from the local repository; no network request is made.
     */
    public String getToken() {
        return localRepository.getAccessToken();
    }

    public Disposable getUgcList(int limit, int offset, ResultCallback<UserListsGetResponse> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.getHistoryList(limit, offset, callback);
    }

    /**
     * Returns the local repository's LiveData, so observers see later login-state changes made
     * there.
     */
    public MutableLiveData<Boolean> observeLoggedIn() {
        return localRepository.getLoggedInLiveData();
    }

    public String getDeviceId() {
        return localRepository.getRefreshToken();
    }

    public String getSessionToken() {
        return localRepository.getSavedToken();
    }

    public Disposable getWatchedHistory(int limit, int offset, ResultCallback<UserListsGetResponse> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.getUgcList(limit, offset, callback);
    }

    /**
     * Synchronous read of the locally stored user.
     */
    public UserEntity getUser() {
        return localRepository.getUser();
    }

    public String getUserName() {
        return localRepository.getUserId();
    }

    /**
     * The Profile arrives through the callback rather than as a return value.
     */
    public Disposable getProfile(ResultCallback<Profile> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.getProfile(callback);
    }

    /**
     * Answers from local token state only, without asking the server.
     */
    public boolean isLoggedIn() {
        return localRepository.isTokenPresent();
    }


    /**
     * True only for a non-empty session token: "" gives false and "abc" gives true.
     */
    public boolean hasSessionToken() {
        return getSessionToken().length() > 0;
    }

    public void clearSession() {
        localRepository.login();
    }

    /**
     * Delegates to the local repository's logout.
     */
    public void clearLocalUser() {
        localRepository.logout();
    }

    /**
     * Each single-field update forwards one value and the callback to the matching remote method,
     * which returns the request's Disposable.
     */
    public Disposable updateBirthDate(String birthDate, ResultCallback<ProfilePostResponse> callback) {
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.updateDateOfBirth(birthDate, callback);
    }

    public Disposable updateGender(String gender, ResultCallback<ProfilePostResponse> callback) {
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.updateGender(gender, callback);
    }

    public Disposable updateNationalId(String nationalId, ResultCallback<ProfilePostResponse> callback) {
        Intrinsics.checkNotNullParameter(nationalId, "nationalId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.addNationalId(nationalId, callback);
    }

    public Disposable updateNickname(String nickname, ResultCallback<ProfilePostResponse> callback) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.updateNickname(nickname, callback);
    }

    /**
     * Passes the whole Profile object; the remote repository decides which of its fields to send.
     */
    public Disposable updateProfile(Profile profile, ResultCallback<ProfilePostResponse> callback) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.updateProfile(profile, callback);
    }

    /**
     * Takes a File, and the remote repository turns it into the upload request.
     */
    public Disposable uploadProfileImage(File image, ResultCallback<ProfilePostResponse> callback) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.updateProfileImage(image, callback);
    }

    public Disposable setAvatar(int id, ResultCallback<Data> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.setAgeLimit(id, callback);
    }

    public Disposable setAgeLimit(ResultCallback<Data> callback, int id) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return remoteRepository.setAvatar(callback, id);
    }


}
