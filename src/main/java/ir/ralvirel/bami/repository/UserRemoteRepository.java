/*
 * Sends the user's profile, list and settings requests to the API, and every request is built the
 * same way. Each one reads the stored token from the DAO at call time and replaces null with an
 * empty string. It then runs the request on the RxJava io scheduler, delivers the result on the
 * Android main thread, and adapts the outcome to a ResultCallback through ApiResponseObserver. The
 * returned Disposable is the caller's handle for stopping a request it no longer needs. The API
 * service is created on the first request and reused after that.
 */
package ir.ralvirel.bami.repository;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.ralvirel.bami.data.local.database.e.UserDao;
import ir.ralvirel.bami.data.model.AgeLimit;
import ir.ralvirel.bami.data.model.AvailableAvatar;
import ir.ralvirel.bami.data.model.Data;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.data.model.ProfilePostResponse;
import ir.ralvirel.bami.data.model.UserListsGetResponse;
import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class UserRemoteRepository {
    private final UserDao userDao;

    public UserRemoteRepository(UserDao userDao) {
        this.userDao = userDao;
    }

    /**
     * Kotlin's lazy uses synchronized mode by default, so the service is created exactly once on
     * the first getValue, even when callers arrive concurrently.
     */
    private final Lazy<ApiService> serviceLazy = LazyKt.lazy(new Function0<ApiService>() {
        @Override
        public ApiService invoke() {
            return ApiClient.INSTANCE.createService(ApiService.class);
        }
    });

    private ApiService getService() {
        return serviceLazy.getValue();
    }

    @NonNull
    public Disposable getAgeLimits(@NonNull ResultCallback<List<AgeLimit>> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.getAgeLimits(token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    public Disposable getAvatars(@NonNull ResultCallback<ArrayList<AvailableAvatar>> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.getAvailableAvatars(token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    @NonNull
    public Disposable getHistoryList(int limit, int offset, @NonNull ResultCallback<UserListsGetResponse> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.getWatchedHistory(limit, offset, token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    @NonNull
    public Disposable getUgcList(int limit, int offset, @NonNull ResultCallback<UserListsGetResponse> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.getUgcList(limit, offset, token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    public @NonNull Disposable getProfile(@NonNull ResultCallback<Profile> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.getProfile(token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    /**
     * The birth date string is sent exactly as given, with no parsing or checking here, so its
     * format must match what the server accepts.
     */
    public @NonNull Disposable updateDateOfBirth(@NonNull String birthDate, @NonNull ResultCallback<ProfilePostResponse> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.updateBirthDate(birthDate, token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    public @NonNull Disposable updateGender(@NonNull String gender, @NonNull ResultCallback<ProfilePostResponse> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.updateGender(gender, token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    public @NonNull Disposable addNationalId(@NonNull String nationalId, @NonNull ResultCallback<ProfilePostResponse> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.updateNationalId(nationalId, token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    public @NonNull Disposable updateNickname(@NonNull String nickname, @NonNull ResultCallback<ProfilePostResponse> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.updateNickname(nickname, token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    /**
     * Nickname, birth date, gender and national id are sent together in one request, each read
     * from the given profile.
     */
    public @NonNull Disposable updateProfile(@NonNull Profile profile, @NonNull ResultCallback<ProfilePostResponse> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.updateProfile(
                profile.getNickname(),
                profile.getDateOfBirth(),
                profile.getGender(),
                profile.getNationalIdNumber(),
                token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    @NonNull
    public Disposable updateProfileImage(@NonNull File image, @NonNull ResultCallback<ProfilePostResponse> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.uploadProfileImage(
                MultipartBody.Part.createFormData(
                        "avatar",
                        image.getName(),
                        RequestBody.create(MediaType.parse("image/*"), image)),
                token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }


    public Disposable setAgeLimit(int ageId, @NonNull ResultCallback<Data> callback) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.setUserAgeLimit(ageId, token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }

    /**
     * Unlike the other methods, this one takes the callback first, and it passes the token to the
     * service before the avatar id.
     */
    public Disposable setAvatar(@NonNull ResultCallback<Data> callback, int avatarId) {
        ApiService service = getService();
        String token = userDao.getToken();
        return service.setAvatar(token == null ? "" : token, avatarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
    }
}
