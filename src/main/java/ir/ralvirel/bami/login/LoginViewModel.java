/*
 * Drives a multi-step sign-in flow for the view layer. Each action sets the loading flag and calls
 * a remote repository with a ResultCallback. On completion it clears the flag and publishes either
 * data or a status string. Screens observe the message LiveData, where fixed tokens such as
 * LOGIN_STEP2_SUCCESS mark a step's success and any other text is an error to show. login reports
 * whether the account is new through firstLogin, while signUp, updateProfile, confirmCode and
 * verifyInvitation report through message; every subscription goes into the base class's
 * disposable container.
 */
package ir.ralvirel.bami.login;

import androidx.lifecycle.MutableLiveData;

import ir.metrix.sdk.Metrix;
import ir.ralvirel.bami.data.local.database.e.UserEntity;
import ir.ralvirel.bami.data.model.AgeLimit;
import ir.ralvirel.bami.data.model.Data;
import ir.ralvirel.bami.data.model.InviteVerifyResponse;
import ir.ralvirel.bami.data.model.MobileLoginResponse;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.data.model.ProfilePostResponse;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.impl.invite.InviteRepositoryImpl;
import ir.ralvirel.bami.auth.remote.AuthRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.DeviceInfo;
import ir.ralvirel.bami.util.misc.PersianDateUtils;
import ir.ralvirel.bami.util.misc.SentryHelperKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LoginViewModel extends BaseViewModel {

    /**
     * Set to true when a request starts and back to false in each success and error callback, so a
     * screen can show progress; exposed through getLoading.
     */
    private MutableLiveData<Boolean> isLoading;
    /**
     * Shared channel for step results and errors. Observers must compare against the exact success
     * tokens set in this class, because server error text arrives on the same stream.
     */
    private final MutableLiveData<String> message;
    private final MutableLiveData<Profile> profile;
    private final MutableLiveData<List<AgeLimit>> ageLimits;
    /**
     * Holds the flag returned by the login response, so the screen can choose between the sign-up
     * path and the returning-user path.
     */
    private final MutableLiveData<Boolean> firstLogin;
    private final InviteRepositoryImpl inviteRepository;
    private final AuthRemoteRepository loginRepository;
    /**
     * Filled once in the constructor from the repository's device id and never reassigned;
     * getCodeSentMessage renders it in the prompt text.
     */
    private final String mobileNumber;

    /**
     * Defers reading the stored token until getToken is first called. Kotlin's lazy then caches
     * that first result, so a token saved afterwards by signUp is not returned if getToken already
     * ran.
     */
    private final Lazy<String> tokenLazy;
    public LoginViewModel(AuthRemoteRepository loginRepository, final UserRepository userRepository,
                                 InviteRepositoryImpl inviteRepository) {
        super(userRepository);

        this.loginRepository = loginRepository;
        this.inviteRepository = inviteRepository;
        this.isLoading = new MutableLiveData<>();
        this.message = new MutableLiveData<>();
        this.profile = new MutableLiveData<>();
        // a further live data instance is created but never kept
        new MutableLiveData<>();
        this.ageLimits = new MutableLiveData<>();
        this.firstLogin = new MutableLiveData<>();
        this.mobileNumber = userRepository.getDeviceId();
        this.tokenLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                return userRepository.getToken();
            }
        });
    }

    public final String getMobileNumber() {
        return mobileNumber;
    }


    public final MutableLiveData<Profile> getProfile() {
        return this.profile;
    }

    public final MutableLiveData<String> getMessage() {
        return this.message;
    }

    /**
     * Loads the profile from the user repository. On success the profile LiveData gets the
     * response; on any error it gets null, so observers can tell that the load failed.
     */
    public final void fetchProfile() {
        this.isLoading.setValue(true);
        UserRepository userRepository = getRepository();
        if (userRepository != null) {
            io.reactivex.disposables.Disposable disposable = userRepository.getProfile(new ResultCallback<Profile>() {
                @Override
                public void onSuccess(Profile response) {
                    LoginViewModel.this.getProfile().setValue(response);
                    LoginViewModel.this.getLoading().setValue(false);
                }

                @Override
                public void onError(ApiError apiError) {
                    // An unauthorized error also triggers the base class's redirect to login
                    // before the profile is cleared.
                    if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                        LoginViewModel.this.redirectToLogin();
                    }

                    LoginViewModel.this.getProfile().setValue(null);
                    LoginViewModel.this.getLoading().setValue(false);
                }
            });
            getDisposables().add(disposable);
        }
    }

    /**
     * Builds the Persian prompt asking the user to enter the activation code sent to the stored
     * number. The number's digits are first converted to Persian digits, so "0912" is shown with
     * the same digits in Persian script.
     */
    public final String getCodeSentMessage() {
        return "کد فعالسازی ارسال شده به شماره " +
               PersianDateUtils.Companion.toPersianDigits(mobileNumber) +
               " را وارد نمایید";
    }

    public final MutableLiveData<Boolean> getFirstLogin() {
        return this.firstLogin;
    }

    /**
     * Publishes the first step's success token directly, without any request; the screen uses it
     * to advance.
     */
    public final void signalStep1Success() {
        message.setValue("LOGIN_STEP1_SUCCESS");
    }


    /**
     * Clears the stored session through the repository. Nothing is published, so the caller
     * handles any navigation.
     */
    public final void logout() {
        UserRepository userRepository = (UserRepository) getRepository();
        if (userRepository != null) {
            userRepository.clearSession();
        }
    }

    /**
     * Sends the edited profile to the server. Only when the response carries data are the
     * nickname, gender and national id copied into the locally stored user, and those values are
     * taken from the passed profile, not from the response. LOGIN_STEP3_SUCCESS is published after
     * that save.
     */
    public final void updateProfile(final Profile profile) {
        isLoading.setValue(true);
        UserRepository userRepository = (UserRepository) getRepository();
        if (userRepository != null) {
            io.reactivex.disposables.Disposable disposable = userRepository.updateProfile(profile, new ResultCallback<ProfilePostResponse>() {
                @Override
                public void onSuccess(ProfilePostResponse data) {
                    getLoading().setValue(Boolean.FALSE);
                    // A response without data counts as a server failure: a generic retry message
                    // is shown and local storage is left untouched.
                    if (data.getData() == null) {
                        getMessage().setValue("خطا از سمت سرور. لطفا مجددا تلاش کنید");
                        return;
                    }
                    saveProfileDetails(profile.getNickname(),
                                       profile.getGender(),
                                       profile.getNationalIdNumber());
                    getMessage().setValue("LOGIN_STEP3_SUCCESS");
                }

                @Override
                public void onError(ApiError apiError) {
                    getLoading().setValue(Boolean.FALSE);
                    getMessage().setValue(apiError.getMessage());
                }
            });
            getDisposables().add(disposable);
        }
    }

    /**
     * Sends the integer code through the repository's setAvatar call and publishes
     * LOGIN_STEP4_SUCCESS on success. Error text is passed straight to message.
     */
    public final void confirmCode(int code) {
        isLoading.setValue(true);
        UserRepository userRepository = (UserRepository) getRepository();
        if (userRepository != null) {
            io.reactivex.disposables.Disposable disposable = userRepository.setAvatar(code, new ResultCallback<Data>() {
                @Override
                public void onSuccess(Data result) {
                    getLoading().setValue(Boolean.FALSE);
                    getMessage().setValue("LOGIN_STEP4_SUCCESS");
                }

                @Override
                public void onError(ApiError apiError) {
                    getLoading().setValue(Boolean.FALSE);
                    getMessage().setValue(apiError.getMessage());
                }
            });
            getDisposables().add(disposable);
        }
    }

    /**
     * Logs in with the number, the device id, the device model and Android version from
     * DeviceInfo, and whether reading the IMEI was permitted. Success sets firstLogin rather than
     * message, so screens that observe only message will not see it; errors do go to message.
     */
    public final void login(String mobileNumber, String deviceId, boolean imeiPermitted) {
        isLoading.setValue(true);
        getDisposables().add(
                loginRepository.mobileLoginRemember(mobileNumber, deviceId,
                                                    DeviceInfo.model,
                                                    DeviceInfo.androidVersion,
                                                    imeiPermitted,
                                                    new ResultCallback<MobileLoginResponse>() {
                                                        @Override
                                                        public void onSuccess(MobileLoginResponse data) {
                                                            isLoading.setValue(
                                                                    Boolean.FALSE);
                                                            // Only the first-login flag is published here;
                                                            // unlike signUp, this callback stores no token and
                                                            // records no user details.
                                                            getFirstLogin()
                                                                    .setValue(data.isFirstLogin());
                                                        }

                                                        @Override
                                                        public void onError(
                                                                ApiError apiError) {
                                                            isLoading.setValue(
                                                                    Boolean.FALSE);
                                                            getMessage().setValue(apiError.getMessage());
                                                        }
                                                    }));
    }

    /**
     * Signs up with an invitation code and a nickname, sending the code as its decimal string, so
     * 1234 becomes "1234". A response with a token saves it and publishes LOGIN_STEP2_SUCCESS; a
     * response without a token is treated as a server error.
     */
    public final void signUp(final String mobileNumber, final String deviceId, int invitationCode,
                             String nickname) {

        isLoading.setValue(true);

        io.reactivex.disposables.Disposable disposable = loginRepository.mobileLogin(mobileNumber,
                                                            deviceId,
                                                            String.valueOf(invitationCode),
                                                            nickname, new ResultCallback<MobileLoginResponse>() {
                    @Override
                    public void onSuccess(MobileLoginResponse data) {
                        isLoading.setValue(Boolean.FALSE);
                        if (data.getToken() == null) {
                            isLoading.setValue(Boolean.FALSE);
                            getMessage().setValue("خطا از سمت سرور. لطفا مجددا تلاش کنید");
                            return;
                        }
                        Integer userId = data.getUserId();
                        // Before the token is saved, the user id, the number and the token are
                        // attached to Sentry reports, with 0 used when the response has no user
                        // id. An event is also recorded through the Metrix SDK.
                        SentryHelperKt.setUserInSentry2(userId != null ? userId.intValue() : 0, mobileNumber, data.getToken());
                        Metrix.getInstance().newEvent("teuqq");
                        UserRepository userRepository = getRepository();
                        String token = data.getToken();
                        // The saved token is what later authenticated calls read; the message is
                        // published only after the save, so a screen reacting to
                        // LOGIN_STEP2_SUCCESS can rely on the token being stored.
                        userRepository.saveToken(token);
                        getMessage().setValue("LOGIN_STEP2_SUCCESS");
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        isLoading.setValue(Boolean.FALSE);
                        getMessage().setValue(apiError.getMessage());
                    }
                });
        getDisposables().add(disposable);
    }

    /**
     * Checks an invitation code against the server using the stored session token. An empty string
     * is sent instead when there is no repository or no token. The response's code field is then
     * mapped to a message token.
     */
    public final void verifyInvitation(int invitationCode) {
        this.isLoading.setValue(true);

        final InviteRepositoryImpl inviteRepositoryImpl = inviteRepository;

        final UserRepository userRepository = getRepository();
        String sessionToken = userRepository == null ? null : userRepository.getSessionToken();
        if (sessionToken == null) {
            sessionToken = "";
        }

        io.reactivex.disposables.Disposable disposable = inviteRepositoryImpl.verifyInvitation(invitationCode,
                                                           sessionToken,
                                                           new ResultCallback<InviteVerifyResponse>() {
            @Override
            public void onSuccess(InviteVerifyResponse data) {
                getLoading().setValue(Boolean.FALSE);
                Integer code = data.getCode();
                // 200 gives LOGIN_STEP_INVITE_SUCCESS, 403 gives INVITATION_CODE_FOR_SAME_ERROR,
                // 409 gives "user already invited", and null or any other code gives
                // INVITATION_DEFAULT_ERROR. For 409, the first two tests fail, and the third is
                // false because the code is neither null nor different from 409, so the final
                // branch runs.
                if (code != null && code.intValue() == 200) {
                    getMessage().setValue("LOGIN_STEP_INVITE_SUCCESS");
                } else if (code != null && code.intValue() == 403) {
                    getMessage().setValue("INVITATION_CODE_FOR_SAME_ERROR");
                } else if (code == null || code.intValue() != 409) {
                    getMessage().setValue("INVITATION_DEFAULT_ERROR");
                } else {
                    getMessage().setValue("user already invited");
                }
            }

            @Override
            public void onError(ApiError apiError) {
                getLoading().setValue(Boolean.FALSE);
                getMessage().setValue(apiError.getMessage());
            }
        });
        getDisposables().add(disposable);
    }

    /**
     * Updates the mobile number on the stored user and saves it. If there is no repository or no
     * stored user, nothing changes and no user is created.
     */
    public final void saveMobileNumber(String mobileNumber) {
        UserRepository userRepository = (UserRepository) getRepository();
        if (userRepository != null) {
            UserEntity user = userRepository.getUser();
            if (user != null) {
                user.setMobile(mobileNumber);
                UserRepository userRepository2 = (UserRepository) getRepository();
                if (userRepository2 != null) {
                    userRepository2.saveUser(user);
                }
            }
        }
    }

    /**
     * Copies the three profile fields onto the stored user and saves it. updateProfile calls it
     * after the server accepts the change; it does nothing when there is no stored user.
     */
    public final void saveProfileDetails(String nickname, String gender, String nationalId) {
        UserRepository userRepository = (UserRepository) getRepository();
        if (userRepository != null) {
            UserEntity user = userRepository.getUser();
            if (user != null) {
                user.setNickname(nickname);
                user.setGender(gender);
                user.setNationalId(nationalId);
                UserRepository userRepository2 = (UserRepository) getRepository();
                userRepository2.saveUser(user);
            }
        }
    }

    public final MutableLiveData<List<AgeLimit>> getAgeLimits() {
        return this.ageLimits;
    }

    /**
     * Requests the age limit options. A non-empty list replaces ageLimits, while an empty list
     * leaves whatever value it held before. Errors publish no message, but unauthorized ones
     * trigger redirectToLogin.
     */
    public final void loadAgeLimits() {
        isLoading.setValue(true);
        UserRepository userRepository = (UserRepository) getRepository();
        if (userRepository != null) {
            io.reactivex.disposables.Disposable disposable = userRepository.getAgeLimits(new ResultCallback<List<AgeLimit>>() {
                @Override
                public void onSuccess(List<AgeLimit> result) {
                    getLoading().setValue(Boolean.FALSE);
                    if (!result.isEmpty()) {
                        getAgeLimits().setValue((List<AgeLimit>) result);
                    }
                }

                @Override
                public void onError(ApiError apiError) {
                    getLoading().setValue(Boolean.FALSE);
                    if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                        LoginViewModel.this.redirectToLogin();
                    }
                }
            });
            getDisposables().add(disposable);
        }
    }

    public final MutableLiveData<Boolean> getLoading() {
        return isLoading;
    }

    /**
     * Returns the token read by the lazy holder on the first call; every later call returns that
     * same cached value.
     */
    public final String getToken() {
        return (String) tokenLazy.getValue();
    }
}
