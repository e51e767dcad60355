package ir.ralvirel.bami.accounts;

import androidx.lifecycle.r;

import g.a.n.b;

import h.g0;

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

/**
 * State for the account screens. Every request sets loading to true first and back to false in
 * both the success and error callbacks.
 */
public final class AccountViewModel extends BaseViewModel {
    private r<Boolean> loadingLiveData;
    private final r<String> messageLiveData;
    private final r<String> nationalIdLiveData;
    private final r<List<Account>> accountsLiveData;
    private final r<Boolean> verifySuccessLiveData;
    private final AccountRepository accountRepository;

    public final r<Boolean> getVerifyLiveData() {
        return this.verifySuccessLiveData;
    }

    public final r<String> getNationalIdLiveData() {
        return this.nationalIdLiveData;
    }

    /**
     * Posts a fixed placeholder label when there is no user or the national ID is empty; otherwise
     * posts the stored ID, read from the repository again.
     */
    public final void loadNationalId() {
        r<String> liveData = this.nationalIdLiveData;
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
            UserRepository latestRepository = this.getRepository();
            if (latestRepository != null) {
                UserEntity latestUser = latestRepository.getUser();
                if (latestUser != null) {
                    nationalId = latestUser.getNationalId();
                }
            }
        }

        liveData.n(nationalId);
    }

    public final r<String> getMessageLiveData() {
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
     * Sends the new national ID to the server; the local user is updated only after the server
     * accepts it.
     */
    public final void verifyNationalId(final String nationalId) {
        this.loadingLiveData.n(true);
        UserRepository repository = this.getRepository();
        if (repository != null) {
            b disposable = repository.updateNationalId(nationalId, new ResultCallback<ProfilePostResponse>() {
                @Override
                public void onSuccess(ProfilePostResponse response) {
                    AccountViewModel.this.getLoadingLiveData().n(false);
                    // Saved before "success" is posted, so an observer reacting to the message
                    // already sees the new ID in the stored user.
                    AccountViewModel.this.saveNationalId(nationalId);
                    AccountViewModel.this.getMessageLiveData().n("success");
                }

                @Override
                public void onError(ApiError apiError) {
                    AccountViewModel.this.getLoadingLiveData().n(false);
                    AccountViewModel.this.getMessageLiveData().n(apiError.getMessage());
                    // After the message is posted, an unauthorized error also sends the user back
                    // to login.
                    if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                        AccountViewModel.this.redirectToLogin();
                    }

                }
            });
            // Kept with the view model's other requests in getDisposables().
            this.getDisposables().b(disposable);
        }

    }

    /**
     * Does nothing when there is no repository or no stored user.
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
     * Adds an account number using the session token; the verify flag is true on success and false
     * on any error.
     */
    public final void verifyNumber(final String number) {
        this.loadingLiveData.n(true);
        UserRepository repository = this.getRepository();
        if (repository != null) {
            b disposable = this.accountRepository.addNewAccount(repository.getSessionToken(), number, new ResultCallback<g0>() {
                @Override
                public void onSuccess(g0 data) {
                    AccountViewModel.this.getLoadingLiveData().n(false);
                    AccountViewModel.this.getVerifyLiveData().n(true);
                }

                @Override
                public void onError(ApiError apiError) {
                    AccountViewModel.this.getLoadingLiveData().n(false);
                    AccountViewModel.this.getVerifyLiveData().n(false);
                    // The whole error object is written to the log, not just its message.
                    AppLogger.forceVerbose("apiError->" + apiError);
                    AccountViewModel.this.getMessageLiveData().n(apiError.getMessage());
                    if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                        AccountViewModel.this.redirectToLogin();
                    }

                }
            });
            this.getDisposables().b(disposable);
        }

    }

    public final r<List<Account>> getAccountsLiveData() {
        return this.accountsLiveData;
    }

    /**
     * On success, "success" is posted before the list itself.
     */
    public final void loadAccounts() {
        this.loadingLiveData.n(true);
        UserRepository repository = this.getRepository();
        if (repository != null) {
            b disposable = this.accountRepository.getUserAccounts(repository.getSessionToken(), (ResultCallback) (new ResultCallback<List<Account>>() {
                @Override
                public void onSuccess(List<Account> data) {
                    AccountViewModel.this.getLoadingLiveData().n(false);
                    AccountViewModel.this.getMessageLiveData().n("success");
                    AccountViewModel.this.getAccountsLiveData().n(data);
                }

                @Override
                public void onError(ApiError apiError) {
                    AccountViewModel.this.getLoadingLiveData().n(false);
                    AccountViewModel.this.getMessageLiveData().n(apiError.getMessage());
                    if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
                        AccountViewModel.this.redirectToLogin();
                    }

                }
            }));
            this.getDisposables().b(disposable);
        }

    }

    public final r<Boolean> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    public AccountViewModel(UserRepository userRepository, AccountRepository accountRepository) {
        super(userRepository);
        this.accountRepository = accountRepository;
        this.loadingLiveData = new r<>();
        this.messageLiveData = new r<>();
        this.nationalIdLiveData = new r<>();
        this.accountsLiveData = new r<>();
        this.verifySuccessLiveData = new r<>();
    }
}
