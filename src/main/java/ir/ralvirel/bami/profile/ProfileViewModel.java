package ir.ralvirel.bami.profile;

import androidx.lifecycle.r;

import g.a.n.a;
import g.a.n.b;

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

import kotlin.t.d.k;

import static ir.ralvirel.bami.network.ApiError.ErrorType.TIMEOUT;
import static ir.ralvirel.bami.network.ApiError.ErrorType.UNAUTHORIZED;

/**
 * Holds the observable state of the profile screen: profile, product lists, loading flags, ISP
 * label and result messages. Every request's handle returned by a repository is added to
 * getDisposables().
 */
public class ProfileViewModel extends BaseViewModel {
    private final ProductRepository panelRepository;
    private final r<List<Product>> products;
    private final r<List<Product>> recentProducts;
    private final r<List<Product>> popularProducts;
    private final r<Boolean> loading;
    private final r<ApiError.ErrorType> errorType;
    private final IntSingleLiveEvent messageEvent;
    private final r<String> ispName;
    private final r<String> resultMessage;
    private final r<String> avatarMessage;
    private final r<Boolean> avatarLoading;
    private final r<ArrayList<AvailableAvatar>> avatars;

    private final r<Profile> profile;


    /**
     * Both repositories are passed to k.f with their names before use. The user repository goes to
     * the base class and is later read through getRepository().
     */
    public ProfileViewModel(ProductRepository panelRepository, UserRepository userRepository) {
        super(userRepository);
        k.f(panelRepository, "panelRepository");
        k.f(userRepository, "userRepository");
        this.panelRepository = panelRepository;
        profile = new r<>();
        products = new r<>();
        recentProducts = new r<>();
        popularProducts = new r<>();
        loading = new r<>();
        errorType = new r<>();
        messageEvent = new IntSingleLiveEvent();
        ispName = new r<>();
        resultMessage = new r<>();
        avatarMessage = new r<>();
        avatarLoading = new r<>();
        avatars = new r<>();
    }

    // Local storage
    private UserEntity getLocalProfileStore() {
        UserRepository repo = getRepository();
        k.d(repo);
        return repo.getUser();
    }

    /**
     * Updates one field of the stored user, chosen by key, then saves the whole entity back. The
     * keys are "phoneNumber", "nickname", "gender", "email" and "profileImageUri". Any other key
     * changes nothing, but the entity is still saved. If no user is stored, the setters are
     * skipped.
     */
    private void saveLocalField(String value, String field) {
        UserRepository repo = getRepository();
        k.d(repo);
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
        // The repository is read again here, and the save runs only when this second lookup is
        // non-null.
        UserRepository repo2 = getRepository();
        if (repo2 != null) {
            k.d(entity);
            repo2.saveUser(entity);
        }
    }

    /**
     * Static entry point the anonymous callbacks call with ProfileViewModel.this. The field string
     * must match one of the keys above, or nothing is updated.
     */
    public static void saveField(ProfileViewModel vm, String value, String field) {
        vm.saveLocalField(value, field);
    }

    public final r<Boolean> getLoading() {
        return loading;
    }

    public final r<ApiError.ErrorType> getErrorType() {
        return errorType;
    }

    public final r<List<Product>> getRecentProducts() {
        return recentProducts;
    }

    public final r<String> getIspName() {
        return ispName;
    }

    public final r<String> getAvatarMessage() {
        return avatarMessage;
    }

    public final r<Profile> getProfile() {
        return profile;
    }

    public final IntSingleLiveEvent getMessageEvent() {
        return messageEvent;
    }

    public final r<List<Product>> getPopularProducts() {
        return popularProducts;
    }

    public final r<String> getResultMessage() {
        return resultMessage;
    }





    /**
     * Posts the bookmarked products to products. Loading is cleared on both outcomes, and errors
     * post nothing else.
     */
    public final void fetchProducts() {
        loading.n(true);
        ProductRepository panelRepository = this.panelRepository;
        ResultCallback<List<Product>> callback = new ResultCallback<List<Product>>() {
            @Override
            public void onError(ApiError apiError) {
                k.f(apiError, "apiError");
                getLoading().n(false);
            }
            @Override
            public void onSuccess(List<Product> data) {
                k.f(data, "data");
                getLoading().n(false);
                products.n(data);
            }
        };
        // The request is sent with the session token held by the user repository.
        UserRepository repo = getRepository();
        String token;
        if (repo != null) {
            token = repo.getSessionToken();
        } else {
            token = null;
        }
        k.d(token);
        b disposable = panelRepository.getBookmarks(callback, token);
        getDisposables().b(disposable);
    }

    public final r<List<Product>> getProducts() {
        return products;
    }


    /**
     * Loads one page of the user's list into recentProducts. The page and pageSize values are
     * passed through unchanged.
     */
    public final void loadRecentProducts(int page, int pageSize) {
        loading.n(true);
        UserRepository repo = getRepository();
        b disposable;
        if (repo != null) {
          disposable = repo.getUgcList(page,pageSize, new ResultCallback<UserListsGetResponse>() {
                @Override
                public void onError(ApiError apiError) {
                    k.f(apiError, "apiError");
                    getLoading().n(false);
                    if (apiError.getStatus() == UNAUTHORIZED) {
                        redirectToLogin();
                    }
                    // On failure the shared pagination loading flag is reset as well as this view
                    // model's flag.
                    PaginationScrollListener.Companion.setLoading(false);
                }

                @Override
                public void onSuccess(UserListsGetResponse response) {
                    k.f(response, "response");
                    getLoading().n(false);
                    getRecentProducts().n(response.getResults());
                }
            });
        } else {
            disposable = null;
        }
        a disposables = this.getDisposables();
        k.d(disposable);
        disposables.b(disposable);
    }




    public final void fetchProfile() {
        loading.n(true);
        UserRepository repo = getRepository();
        if (repo != null) {
            b disposable = repo.getProfile(new ResultCallback<Profile>() {
                @Override
                public void onError(ApiError apiError) {
                    k.f(apiError, "apiError");
                    getLoading().n(false);
                    // The error type is posted for every failure, before any redirect. Only
                    // UNAUTHORIZED redirects and only TIMEOUT posts the connection message. Other
                    // statuses post just the error type.
                    getErrorType().n(apiError.getStatus());
                    if (apiError.getStatus() == UNAUTHORIZED) {
                        redirectToLogin();
                    } else if (apiError.getStatus() == TIMEOUT) {
                        getMessageEvent().n(R.string.message_connection_issue);
                    }
                }

                @Override
                public void onSuccess(Profile response) {
                    k.f(response, "response");
                    profile.n(response);
                    IspData ispData = response.getIspData();
                    if(ispData != null) {
                        // A non-empty custom network name wins over the plain network name. Null
                        // and "" both count as absent. If both are absent the label becomes "". If
                        // ispData itself is null the label is not posted at all and keeps its
                        // previous value.
                        if (ispData.getNetNameCustom() != null && !ispData.getNetNameCustom().isEmpty()) {
                            getIspName().n("ترافیک مصرفی " + ispData.getNetNameCustom());
                        } else if (ispData.getNetName() != null && !ispData.getNetName().isEmpty()) {
                            getIspName().n("ترافیک مصرفی " + ispData.getNetName());
                        } else {
                            getIspName().n("");
                        }

                    }
                    // Loading is cleared only after the profile and the ISP label have been
                    // posted.
                    getLoading().n(false);
                }
            });
            getDisposables().b(disposable);
        }
    }

    /**
     * Loads one page of watched history into popularProducts.
     */
    public final void loadPopularProducts(int page, int pageSize) {
        loading.n(true);
        UserRepository repo = getRepository();
        b disposable;
        if (repo != null) {
           disposable = repo.getWatchedHistory(page,pageSize, new ResultCallback<UserListsGetResponse>() {
                @Override
                public void onError(ApiError apiError) {
                    k.f(apiError, "apiError");
                    if (apiError.getStatus() == UNAUTHORIZED) {
                        redirectToLogin();
                    }
                    // Resets the shared pagination loading flag on failure.
                    PaginationScrollListener.Companion.setLoading(false);
                }

                @Override
                public void onSuccess(UserListsGetResponse response) {
                    k.f(response, "response");
                    getLoading().n(false);
                    getPopularProducts().n(response.getResults());
                }
            });
        } else {
            disposable = null;
        }
        a disposables = this.getDisposables();
        k.d(disposable);
        disposables.b(disposable);
    }


    public final void loadProfileFromLocal() {
        UserEntity userEntity = getLocalProfileStore();
        if (userEntity != null) {
            // Rebuilds a Profile from the locally stored user only. Nickname and gender fall back
            // to "" when null, while the image URI and mobile are passed as stored, possibly null.
            // Nothing is posted when no user is stored.
            profile.n(new Profile(
                            0,
                            null,
                            false,
                            userEntity.getNickname() != null ? userEntity.getNickname() : "",
                            null,
                            userEntity.getGender() != null ? userEntity.getGender() : "",
                            userEntity.getProfileImageUri(),
                            userEntity.getMobile(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            0,
                            null,
                            130839,
                            null
                    )
            );
        }

    }

    /**
     * Clears the local user, then caches whatever the repository returns for the user afterwards.
     */
    public final void logout() {
        UserRepository repo = getRepository();
        if(repo != null){
            repo.clearLocalUser();
            UserEntity user = repo.getUser();
            k.d(user);
            repo.cacheUser(user);
        }
    }

    public final void updateBirthDate(String dateOfBirth) {
        k.f(dateOfBirth, "dateOfBirth");
        UserRepository repo = this.getRepository();
        k.d(repo);
        b disposable = repo.updateBirthDate(dateOfBirth, new ResultCallback<ProfilePostResponse>() {
            @Override
            public void onError(ApiError apiError) {
                k.f(apiError, "apiError");
                resultMessage.n(apiError.getMessage());
                if (apiError.getStatus() == UNAUTHORIZED) {
                    redirectToLogin();
                }
            }

            @Override
            public void onSuccess(ProfilePostResponse response) {
                k.f(response, "response");
                // Observers of resultMessage tell outcomes apart by value: this method posts the
                // literal "success" or the raw error message.
                resultMessage.n("success");
            }
        });
        this.getDisposables().b(disposable);
    }

    public final void updateGender(String gender) {
        k.f(gender, "gender");
        UserRepository repo = this.getRepository();
        k.d(repo);
        b disposable = repo.updateGender(gender, new ResultCallback<ProfilePostResponse>() {
            @Override
            public void onError(ApiError apiError) {
                k.f(apiError, "apiError");
                // Unlike the other update methods, failures here are prefixed with "error " and
                // success posts the returned gender.
                resultMessage.n("error " + apiError.getMessage());
                if (apiError.getStatus() == UNAUTHORIZED) {
                    redirectToLogin();
                }
            }

            @Override
            public void onSuccess(ProfilePostResponse response) {
                k.f(response, "response");
                // The local copy takes the gender value returned by the server, not the argument
                // that was sent.
                ProfileViewModel.saveField(ProfileViewModel.this, response.getData().getGender(), "gender");
                resultMessage.n(response.getData().getGender());
            }
        });
        this.getDisposables().b(disposable);
    }

    public final void updateNickname(String nickname) {
        k.f(nickname, "nickname");
        UserRepository repo = this.getRepository();
        if(repo != null){
            b disposable = repo.updateNickname(nickname, new ResultCallback<ProfilePostResponse>() {
                @Override
                public void onError(ApiError apiError) {
                    k.f(apiError, "apiError");
                    resultMessage.n(apiError.getMessage());
                    if (apiError.getStatus() == UNAUTHORIZED) {
                        redirectToLogin();
                    }
                }

                @Override
                public void onSuccess(ProfilePostResponse response) {
                    k.f(response, "response");
                    // The locally stored nickname is the one the server returned, not the
                    // argument.
                    ProfileViewModel.saveField(ProfileViewModel.this,response.getData().getNickname(), "nickname");
                    resultMessage.n("success");
                }
            });
            this.getDisposables().b(disposable);
        }
    }

    public final void uploadAvatar(File image) {
        k.f(image, "image");
        UserRepository repo = this.getRepository();
        if(repo != null){
            b disposable = repo.uploadProfileImage( image, new ResultCallback<ProfilePostResponse>() {
                @Override
                public void onError(ApiError apiError) {
                    k.f(apiError, "apiError");
                    getAvatarMessage().n(apiError.getMessage());
                    if (apiError.getStatus() == UNAUTHORIZED) {
                        redirectToLogin();
                    }
                }

                @Override
                public void onSuccess(ProfilePostResponse response) {
                    k.f(response, "response");
                    getAvatarMessage().n("آواتار با موفقیت آپدیت شد");
                    // The avatar path returned by the server becomes the stored profile image URI.
                    ProfileViewModel.saveField(ProfileViewModel.this,response.getData().getAvatar(), "profileImageUri");
                }
            });
            this.getDisposables().b(disposable);
        }
    }
    /**
     * The chosen avatar id is passed after the callback. On success the avatar returned in Data is
     * stored locally, with the same message that an upload posts.
     */
    public final void selectAvatar(int avatarId) {
        UserRepository repo = this.getRepository();
        k.d(repo);
        b disposable = repo.setAgeLimit(new ResultCallback<Data>() {
            @Override
            public void onError(ApiError apiError) {
                k.f(apiError, "apiError");
                getAvatarMessage().n(apiError.getMessage());
                if (apiError.getStatus() == UNAUTHORIZED) {
                    redirectToLogin();
                }
            }

            @Override
            public void onSuccess(Data response) {
                k.f(response, "response");
                getAvatarMessage().n("آواتار با موفقیت آپدیت شد");
                // Saved under the same key as an uploaded image, so both paths feed the same
                // stored field.
                ProfileViewModel.saveField(ProfileViewModel.this,response.getAvatar(), "profileImageUri");
            }
        }, avatarId);
        this.getDisposables().b(disposable);
    }

    public final r<ArrayList<AvailableAvatar>> getAvatars() {
        return avatars;
    }

    public final r<Boolean> getAvatarLoading() {
        return avatarLoading;
    }
    /**
     * Posts the list of avatars that can be chosen. avatarLoading is cleared on both outcomes.
     */
    public final void fetchAvailableAvatars() {
        loading.n(true);
        UserRepository repo = getRepository();
        k.d(repo);
        b disposable = repo.getAvatars(new ResultCallback<ArrayList<AvailableAvatar>>() {
            @Override
            public void onError(ApiError apiError) {
                k.f(apiError, "apiError");
                getAvatarLoading().n(false);
                if (apiError.getStatus() == UNAUTHORIZED) {
                    redirectToLogin();
                }
            }

            @Override
            public void onSuccess(ArrayList<AvailableAvatar> avatars) {
                k.f(avatars, "avatars");
                getAvatarLoading().n(false);
                getAvatars().n(avatars);
            }
        });
        getDisposables().b(disposable);
    }
}
