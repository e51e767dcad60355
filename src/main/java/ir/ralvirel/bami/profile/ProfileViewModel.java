/*
 * Backs a profile screen. It loads the user's profile, bookmarked products, two paged user lists
 * and the available avatars from the repositories, and exposes each result through its own
 * LiveData. Every network call passes an anonymous ResultCallback whose onSuccess and onError
 * write into those LiveData, and the returned Disposable is added to the base class's
 * CompositeDisposable. Profile edits report through resultMessage or avatarMessage, and most
 * successful edits copy the server's value into the locally stored UserEntity through
 * saveLocalField. LiveData.setValue is used throughout, so both the calls and the repository
 * callbacks must run on the main thread.
 */
package ir.ralvirel.bami.profile;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.local.database.e.UserEntity;
import ir.ralvirel.bami.data.model.AvailableAvatar;
import ir.ralvirel.bami.data.model.Data;
import ir.ralvirel.bami.data.model.IspData;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.data.model.ProfilePostResponse;
import ir.ralvirel.bami.data.model.UserListsGetResponse;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.product.remote.ProductRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.IntSingleLiveEvent;
import ir.ralvirel.bami.util.PaginationScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import static ir.ralvirel.bami.network.ApiError.ErrorType.TIMEOUT;
import static ir.ralvirel.bami.network.ApiError.ErrorType.UNAUTHORIZED;

public class ProfileViewModel extends BaseViewModel {
    /**
     * Supplies only the bookmark request in fetchProducts. Every other request goes through the
     * UserRepository held by the base class.
     */
    private final ProductRepository panelRepository;
    /**
     * Filled by fetchProducts from the bookmarks endpoint, not from a general product list.
     */
    private final MutableLiveData<List<Product>> products;
    /**
     * Filled by loadRecentProducts with the results of the repository's getUgcList page.
     */
    private final MutableLiveData<List<Product>> recentProducts;
    /**
     * Filled by loadPopularProducts with the results of the repository's getWatchedHistory page.
     */
    private final MutableLiveData<List<Product>> popularProducts;
    /**
     * A single flag shared by fetchProducts, loadRecentProducts, fetchProfile and
     * loadPopularProducts. Whichever request finishes first sets it to false, even if another is
     * still running.
     */
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<ApiError.ErrorType> errorType;
    /**
     * Carries an Android string resource id, for example R.string.message_connection_issue on a
     * timeout, rather than text.
     */
    private final IntSingleLiveEvent messageEvent;
    private final MutableLiveData<String> ispName;
    /**
     * Receives the result of the birth date, gender and nickname updates. Observers compare it
     * with "success", except after a gender update, which posts the gender value itself.
     */
    private final MutableLiveData<String> resultMessage;
    private final MutableLiveData<String> avatarMessage;
    /**
     * Used only by fetchAvailableAvatars, separate from loading, so the avatar picker's spinner
     * does not interfere with the list loaders.
     */
    private final MutableLiveData<Boolean> avatarLoading;
    private final MutableLiveData<ArrayList<AvailableAvatar>> avatars;

    private final MutableLiveData<Profile> profile;


    public ProfileViewModel(ProductRepository panelRepository, UserRepository userRepository) {
        super(userRepository);
        // The Kotlin null checks run after super(userRepository), so the base constructor already
        // holds the repository when a null one is rejected.
        Intrinsics.checkNotNullParameter(panelRepository, "panelRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.panelRepository = panelRepository;
        profile = new MutableLiveData<>();
        products = new MutableLiveData<>();
        recentProducts = new MutableLiveData<>();
        popularProducts = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        errorType = new MutableLiveData<>();
        messageEvent = new IntSingleLiveEvent();
        ispName = new MutableLiveData<>();
        resultMessage = new MutableLiveData<>();
        avatarMessage = new MutableLiveData<>();
        avatarLoading = new MutableLiveData<>();
        avatars = new MutableLiveData<>();
    }

    // Local storage
    private UserEntity getLocalProfileStore() {
        // Fails with an exception when the base class has no repository, instead of returning
        // null.
        UserRepository repo = getRepository();
        Intrinsics.checkNotNull(repo);
        return repo.getUser();
    }

    /**
     * Reads the stored user, changes one column chosen by field, then writes the whole entity
     * back. The key "phoneNumber" maps to the mobile column and "profileImageUri" to the image
     * URI. An unknown key changes nothing but still re-saves the entity.
     */
    private void saveLocalField(String value, String field) {
        UserRepository repo = getRepository();
        Intrinsics.checkNotNull(repo);
        UserEntity entity = repo.getUser();
        switch (field) {
            case "phoneNumber":
                if (entity != null) entity.setMobile(value);
                break;
            case "nickname":
                if (entity != null) entity.setNickname(value);
                break;
            case "gender":
                if (entity != null) entity.setGender(value);
                break;
            case "email":
                if (entity != null) entity.setEmail(value);
                break;
            case "profileImageUri":
                if (entity != null) entity.setProfileImageUri(value);
                break;
        }
        // If the repository exists but no user is stored, the null check below throws before
        // saveUser is reached.
        UserRepository repo2 = getRepository();
        if (repo2 != null) {
            Intrinsics.checkNotNull(entity);
            repo2.saveUser(entity);
        }
    }

    /**
     * A static entry point the anonymous callbacks below call with ProfileViewModel.this to reach
     * the private saveLocalField.
     */
    public static void saveField(ProfileViewModel vm, String value, String field) {
        vm.saveLocalField(value, field);
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final MutableLiveData<ApiError.ErrorType> getErrorType() {
        return errorType;
    }

    public final MutableLiveData<List<Product>> getRecentProducts() {
        return recentProducts;
    }

    public final MutableLiveData<String> getIspName() {
        return ispName;
    }

    public final MutableLiveData<String> getAvatarMessage() {
        return avatarMessage;
    }

    public final MutableLiveData<Profile> getProfile() {
        return profile;
    }

    public final IntSingleLiveEvent getMessageEvent() {
        return messageEvent;
    }

    public final MutableLiveData<List<Product>> getPopularProducts() {
        return popularProducts;
    }

    public final MutableLiveData<String> getResultMessage() {
        return resultMessage;
    }





    /**
     * Requests the user's bookmarks with the session token and posts them to products. On error it
     * only clears loading, with no error type, message or login redirect.
     */
    public final void fetchProducts() {
        loading.setValue(true);
        ProductRepository panelRepository = this.panelRepository;
        ResultCallback<List<Product>> callback = new ResultCallback<List<Product>>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                getLoading().setValue(false);
            }
            @Override
            public void onSuccess(List<Product> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                getLoading().setValue(false);
                products.setValue(data);
            }
        };
        // The token is read at call time. If there is no repository or no token, the null check
        // throws before any request starts, after loading has already been set to true.
        UserRepository repo = getRepository();
        String token;
        if (repo != null) {
            token = repo.getSessionToken();
        } else {
            token = null;
        }
        Intrinsics.checkNotNull(token);
        Disposable disposable = panelRepository.getBookmarks(callback, token);
        getDisposables().add(disposable);
    }

    public final MutableLiveData<List<Product>> getProducts() {
        return products;
    }


    /**
     * Requests one page of the user's list through getUgcList. page and pageSize pass straight to
     * the repository, and each success replaces recentProducts with that page's results rather
     * than appending to it.
     */
    public final void loadRecentProducts(int page, int pageSize) {
        loading.setValue(true);
        UserRepository repo = getRepository();
        Disposable disposable;
        if (repo != null) {
          disposable = repo.getUgcList(page,pageSize, new ResultCallback<UserListsGetResponse>() {
                @Override
                public void onError(ApiError apiError) {
                    Intrinsics.checkNotNullParameter(apiError, "apiError");
                    getLoading().setValue(false);
                    if (apiError.getStatus() == UNAUTHORIZED) {
                        redirectToLogin();
                    }
                    // Clears the static loading flag on the pagination listener's companion, but
                    // only on failure. The success path leaves it as it is.
                    PaginationScrollListener.Companion.setLoading(false);
                }

                @Override
                public void onSuccess(UserListsGetResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    getLoading().setValue(false);
                    getRecentProducts().setValue(response.getResults());
                }
            });
        } else {
            disposable = null;
        }
        // A repository is required: with none, the disposable stays null and this check throws.
        CompositeDisposable disposables = this.getDisposables();
        Intrinsics.checkNotNull(disposable);
        disposables.add(disposable);
    }




    /**
     * Loads the remote profile and derives the ISP label from it. With no repository it does
     * nothing and leaves loading at true.
     */
    public final void fetchProfile() {
        loading.setValue(true);
        UserRepository repo = getRepository();
        if (repo != null) {
            Disposable disposable = repo.getProfile(new ResultCallback<Profile>() {
                @Override
                public void onError(ApiError apiError) {
                    Intrinsics.checkNotNullParameter(apiError, "apiError");
                    getLoading().setValue(false);
                    // The raw error status is published for every failure, before the UNAUTHORIZED
                    // and TIMEOUT cases add their own reactions. Other statuses get no message.
                    getErrorType().setValue(apiError.getStatus());
                    if (apiError.getStatus() == UNAUTHORIZED) {
                        redirectToLogin();
                    } else if (apiError.getStatus() == TIMEOUT) {
                        getMessageEvent().setValue(R.string.message_connection_issue);
                    }
                }

                @Override
                public void onSuccess(Profile response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    profile.setValue(response);
                    // The profile is published first. ispName is set only when ISP data is
                    // present, so a profile without it leaves the earlier label in place.
                    IspData ispData = response.getIspData();
                    if(ispData != null) {
                        // The custom network name wins over the plain one. For example, custom ""
                        // and name "X" yields the fixed prefix followed by "X". When both are null
                        // or empty the label is cleared to "".
                        if (ispData.getNetNameCustom() != null && !ispData.getNetNameCustom().isEmpty()) {
                            getIspName().setValue("ترافیک مصرفی " + ispData.getNetNameCustom());
                        } else if (ispData.getNetName() != null && !ispData.getNetName().isEmpty()) {
                            getIspName().setValue("ترافیک مصرفی " + ispData.getNetName());
                        } else {
                            getIspName().setValue("");
                        }

                    }
                    getLoading().setValue(false);
                }
            });
            getDisposables().add(disposable);
        }
    }

    /**
     * Mirrors loadRecentProducts, but uses the watched-history endpoint and writes to
     * popularProducts. Here the error path clears loading after the redirect check, not before it.
     */
    public final void loadPopularProducts(int page, int pageSize) {
        loading.setValue(true);
        UserRepository repo = getRepository();
        Disposable disposable;
        if (repo != null) {
           disposable = repo.getWatchedHistory(page,pageSize, new ResultCallback<UserListsGetResponse>() {
                @Override
                public void onError(ApiError apiError) {
                    Intrinsics.checkNotNullParameter(apiError, "apiError");
                    if (apiError.getStatus() == UNAUTHORIZED) {
                        redirectToLogin();
                    }
                    getLoading().setValue(false);
                    PaginationScrollListener.Companion.setLoading(false);
                }

                @Override
                public void onSuccess(UserListsGetResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    getLoading().setValue(false);
                    getPopularProducts().setValue(response.getResults());
                }
            });
        } else {
            disposable = null;
        }
        CompositeDisposable disposables = this.getDisposables();
        Intrinsics.checkNotNull(disposable);
        disposables.add(disposable);
    }


    /**
     * Builds a Profile from the locally stored user so the screen can show cached data without a
     * request. Nickname and gender fall back to "", while the image URI and mobile may be null.
     * The remaining constructor arguments are fixed defaults (0, null, false, empty strings and
     * -1). If nothing is stored, profile is left unchanged.
     */
    public final void loadProfileFromLocal() {
        UserEntity userEntity = getLocalProfileStore();
        if (userEntity != null) {
            profile.setValue(new Profile(
                            0,
                            null,
                            false,
                            userEntity.getNickname() != null ? userEntity.getNickname() : "",
                            "",
                            userEntity.getGender() != null ? userEntity.getGender() : "",
                            userEntity.getProfileImageUri(),
                            userEntity.getMobile(),
                            null,
                            null,
                            null,
                            null,
                            "",
                            "",
                            -1,
                            -1,
                            ""
                    )
            );
        }

    }

    /**
     * Clears the local user first, then reads it back and caches it. This order relies on getUser
     * returning a non-null entity after clearLocalUser, or the check throws.
     */
    public final void logout() {
        UserRepository repo = getRepository();
        if(repo != null){
            repo.clearLocalUser();
            UserEntity user = repo.getUser();
            Intrinsics.checkNotNull(user);
            repo.cacheUser(user);
        }
    }

    /**
     * Sends the birth date as given, with no local save. Success posts the literal "success", and
     * failure posts the error message unchanged.
     */
    public final void updateBirthDate(String dateOfBirth) {
        Intrinsics.checkNotNullParameter(dateOfBirth, "dateOfBirth");
        UserRepository repo = this.getRepository();
        Intrinsics.checkNotNull(repo);
        Disposable disposable = repo.updateBirthDate(dateOfBirth, new ResultCallback<ProfilePostResponse>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                resultMessage.setValue(apiError.getMessage());
                if (apiError.getStatus() == UNAUTHORIZED) {
                    redirectToLogin();
                }
            }

            @Override
            public void onSuccess(ProfilePostResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                resultMessage.setValue("success");
            }
        });
        this.getDisposables().add(disposable);
    }

    /**
     * Unlike the other updates, failure prefixes the message with "error ". Success stores the
     * gender returned by the server, not the argument, and posts that gender as the result.
     */
    public final void updateGender(String gender) {
        Intrinsics.checkNotNullParameter(gender, "gender");
        UserRepository repo = this.getRepository();
        Intrinsics.checkNotNull(repo);
        Disposable disposable = repo.updateGender(gender, new ResultCallback<ProfilePostResponse>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                resultMessage.setValue("error " + apiError.getMessage());
                if (apiError.getStatus() == UNAUTHORIZED) {
                    redirectToLogin();
                }
            }

            @Override
            public void onSuccess(ProfilePostResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Assumes the response always has data. A missing data object would throw here
                // before resultMessage is set.
                ProfileViewModel.saveField(ProfileViewModel.this, response.getData().getGender(), "gender");
                resultMessage.setValue(response.getData().getGender());
            }
        });
        this.getDisposables().add(disposable);
    }

    /**
     * Does nothing when there is no repository. On success it stores the nickname echoed by the
     * server and posts "success".
     */
    public final void updateNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        UserRepository repo = this.getRepository();
        if(repo != null){
            Disposable disposable = repo.updateNickname(nickname, new ResultCallback<ProfilePostResponse>() {
                @Override
                public void onError(ApiError apiError) {
                    Intrinsics.checkNotNullParameter(apiError, "apiError");
                    resultMessage.setValue(apiError.getMessage());
                    if (apiError.getStatus() == UNAUTHORIZED) {
                        redirectToLogin();
                    }
                }

                @Override
                public void onSuccess(ProfilePostResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    ProfileViewModel.saveField(ProfileViewModel.this,response.getData().getNickname(), "nickname");
                    resultMessage.setValue("success");
                }
            });
            this.getDisposables().add(disposable);
        }
    }

    /**
     * Uploads the file and, on success, stores the server's avatar value as the local profile
     * image URI. The confirmation text is posted before the local save.
     */
    public final void uploadAvatar(File image) {
        Intrinsics.checkNotNullParameter(image, "image");
        UserRepository repo = this.getRepository();
        if(repo != null){
            Disposable disposable = repo.uploadProfileImage( image, new ResultCallback<ProfilePostResponse>() {
                @Override
                public void onError(ApiError apiError) {
                    Intrinsics.checkNotNullParameter(apiError, "apiError");
                    getAvatarMessage().setValue(apiError.getMessage());
                    if (apiError.getStatus() == UNAUTHORIZED) {
                        redirectToLogin();
                    }
                }

                @Override
                public void onSuccess(ProfilePostResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    getAvatarMessage().setValue("آواتار با موفقیت آپدیت شد");
                    ProfileViewModel.saveField(ProfileViewModel.this,response.getData().getAvatar(), "profileImageUri");
                }
            });
            this.getDisposables().add(disposable);
        }
    }
    /**
     * Chooses one of the preset avatars by id through the repository's setAgeLimit call, which
     * takes the callback first and the id second. On success it stores response.getAvatar() as the
     * local image URI, as uploadAvatar does.
     */
    public final void selectAvatar(int avatarId) {
        UserRepository repo = this.getRepository();
        Intrinsics.checkNotNull(repo);
        Disposable disposable = repo.setAgeLimit(new ResultCallback<Data>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                getAvatarMessage().setValue(apiError.getMessage());
                if (apiError.getStatus() == UNAUTHORIZED) {
                    redirectToLogin();
                }
            }

            @Override
            public void onSuccess(Data response) {
                Intrinsics.checkNotNullParameter(response, "response");
                getAvatarMessage().setValue("آواتار با موفقیت آپدیت شد");
                ProfileViewModel.saveField(ProfileViewModel.this,response.getAvatar(), "profileImageUri");
            }
        }, avatarId);
        this.getDisposables().add(disposable);
    }

    public final MutableLiveData<ArrayList<AvailableAvatar>> getAvatars() {
        return avatars;
    }

    public final MutableLiveData<Boolean> getAvatarLoading() {
        return avatarLoading;
    }
    /**
     * Loads the preset avatar list for selectAvatar. The repository is required, and both outcomes
     * clear avatarLoading, but only success replaces avatars.
     */
    public final void fetchAvailableAvatars() {
        avatarLoading.setValue(true);
        UserRepository repo = getRepository();
        Intrinsics.checkNotNull(repo);
        Disposable disposable = repo.getAvatars(new ResultCallback<ArrayList<AvailableAvatar>>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                getAvatarLoading().setValue(false);
                if (apiError.getStatus() == UNAUTHORIZED) {
                    redirectToLogin();
                }
            }

            @Override
            public void onSuccess(ArrayList<AvailableAvatar> avatars) {
                Intrinsics.checkNotNullParameter(avatars, "avatars");
                getAvatarLoading().setValue(false);
                getAvatars().setValue(avatars);
            }
        });
        getDisposables().add(disposable);
    }
}
