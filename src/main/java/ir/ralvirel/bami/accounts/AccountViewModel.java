/*
 * Holds the account screen's state in LiveData and drives three network calls: loading the user's
 * accounts, adding an account number, and updating the national id. Each call first sets loading
 * to true, then goes through a repository with a ResultCallback, and its Disposable is added to
 * the base class's set. Each callback sets loading back to false, and an UNAUTHORIZED error also
 * calls redirectToLogin. The national id is read from the stored user entity and written back to
 * it after a successful update, so loadNationalId shows what the last success saved.
 */
package ir.ralvirel.bami.accounts;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.account.AccountRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.data.local.database.e.UserEntity;
import ir.ralvirel.bami.data.model.Account;
import ir.ralvirel.bami.data.model.ProfilePostResponse;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.AppLogger;

import java.util.List;

public final class AccountViewModel extends BaseViewModel {
    /**
     * Set to true when a request starts and to false in every callback, success or error.
     */
    private MutableLiveData<Boolean> loadingLiveData;
    /**
     * Receives "success" or the API error's message.
     */
    private final MutableLiveData<String> messageLiveData;
    private final MutableLiveData<String> nationalIdLiveData;
    private final MutableLiveData<List<Account>> accountsLiveData;
    /**
     * true after addNewAccount succeeds, false after it fails.
     */
    private final MutableLiveData<Boolean> verifySuccessLiveData;
    private final AccountRepository accountRepository;

    public final MutableLiveData<Boolean> getVerifyLiveData() {
        return this.verifySuccessLiveData;
    }

    public final MutableLiveData<String> getNationalIdLiveData() {
        return this.nationalIdLiveData;
    }

    /**
     * Publishes the stored national id, or a fixed placeholder string when there is no repository
     * or user, or the id is null or empty.
     */
    public final void loadNationalId() {
        MutableLiveData<String> liveData = this.nationalIdLiveData;
        UserRepository repository = this.getRepository();
        String nationalId = null;
        UserEntity user;
        CharSequence current;
        if (repository != null && (user = repository.getUser()) != null) {
            current = user.getNationalId();
        } else {
            current = null;
        }

        if (current == null || current.length() == 0) {
            nationalId = "تعیین نشده";
        } else {
            // The user is read from the repository a second time here instead of reusing current;
            // if this second read returns no user, null is published.
            UserRepository latestRepository = this.getRepository();
            if (latestRepository != null) {
                UserEntity latestUser = latestRepository.getUser();
                if (latestUser != null) {
                    nationalId = latestUser.getNationalId();
                }
            }
        }

        liveData.setValue(nationalId);
    }

    public final MutableLiveData<String> getMessageLiveData() {
        return this.messageLiveData;
    }

    public final String getNickname() {
        UserRepository repository = this.getRepository();
        if (repository != null) {
            UserEntity user = repository.getUser();
            if (user != null) {
                return user.getNickname();
            }
        }

        return null;
    }

    /**
     * Sends the id to the server, and only on success saves it into the local user entity, so a
     * failed call leaves the stored id as it was.
     */
    public final void verifyNationalId(final String nationalId) {
        this.loadingLiveData.setValue(true);
        UserRepository repository = this.getRepository();
        if (repository != null) {
            Disposable disposable = repository.updateNationalId(nationalId, new ResultCallback<ProfilePostResponse>() {
                @Override
                public void onSuccess(ProfilePostResponse response) {
                    AccountViewModel.this.getLoadingLiveData().setValue(false);
                    AccountViewModel.this.saveNationalId(nationalId);
                    AccountViewModel.this.getMessageLiveData().setValue("success");
                }

                @Override
                public void onError(ApiError apiError) {
                    AccountViewModel.this.getLoadingLiveData().setValue(false);
                    AccountViewModel.this.getMessageLiveData().setValue(apiError.getMessage());
                    // The error message is posted first, then the screen is sent to login.
                    if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                        AccountViewModel.this.redirectToLogin();
                    }

                }
            });
            this.getDisposables().add(disposable);
        }

    }

    /**
     * Does nothing when there is no repository or no stored user; otherwise sets the id and
     * persists the whole entity.
     */
    public final void saveNationalId(String nationalId) {
        UserRepository repository = this.getRepository();
        if (repository != null) {
            UserEntity user = repository.getUser();
            if (user != null) {
                user.setNationalId(nationalId);
                repository.saveUser(user);
            }
        }

    }

    /**
     * The outcome goes to the verify LiveData rather than a success message, so message observers
     * see only this call's errors.
     */
    public final void verifyNumber(final String number) {
        this.loadingLiveData.setValue(true);
        UserRepository repository = this.getRepository();
        if (repository != null) {
            Disposable disposable = this.accountRepository.addNewAccount(repository.getSessionToken(), number, new ResultCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody data) {
                    AccountViewModel.this.getLoadingLiveData().setValue(false);
                    AccountViewModel.this.getVerifyLiveData().setValue(true);
                }

                @Override
                public void onError(ApiError apiError) {
                    AccountViewModel.this.getLoadingLiveData().setValue(false);
                    AccountViewModel.this.getVerifyLiveData().setValue(false);
                    AppLogger.forceVerbose("apiError->" + apiError);
                    AccountViewModel.this.getMessageLiveData().setValue(apiError.getMessage());
                    if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                        AccountViewModel.this.redirectToLogin();
                    }

                }
            });
            this.getDisposables().add(disposable);
        }

    }

    public final MutableLiveData<List<Account>> getAccountsLiveData() {
        return this.accountsLiveData;
    }

    /**
     * On success the message is set before the list, so observers of both receive "success" before
     * the new accounts.
     */
    public final void loadAccounts() {
        this.loadingLiveData.setValue(true);
        UserRepository repository = this.getRepository();
        if (repository != null) {
            Disposable disposable = this.accountRepository.getUserAccounts(repository.getSessionToken(), (ResultCallback) (new ResultCallback<List<Account>>() {
                @Override
                public void onSuccess(List<Account> data) {
                    AccountViewModel.this.getLoadingLiveData().setValue(false);
                    AccountViewModel.this.getMessageLiveData().setValue("success");
                    AccountViewModel.this.getAccountsLiveData().setValue(data);
                }

                @Override
                public void onError(ApiError apiError) {
                    AccountViewModel.this.getLoadingLiveData().setValue(false);
                    AccountViewModel.this.getMessageLiveData().setValue(apiError.getMessage());
                    if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                        AccountViewModel.this.redirectToLogin();
                    }

                }
            }));
            this.getDisposables().add(disposable);
        }

    }

    public final MutableLiveData<Boolean> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    /**
     * Every LiveData starts without a value, so observers get nothing until a load or a call
     * completes.
     */
    public AccountViewModel(UserRepository userRepository, AccountRepository accountRepository) {
        super(userRepository);
        this.accountRepository = accountRepository;
        this.loadingLiveData = new MutableLiveData<>();
        this.messageLiveData = new MutableLiveData<>();
        this.nationalIdLiveData = new MutableLiveData<>();
        this.accountsLiveData = new MutableLiveData<>();
        this.verifySuccessLiveData = new MutableLiveData<>();
    }
}
