/*
 * Lets a ViewModelProvider build AccountViewModel with the user and account repositories given at
 * construction; every view model it creates gets those same two instances. A class that
 * AccountViewModel can't be assigned to makes create throw IllegalArgumentException.
 */
package ir.ralvirel.bami.accounts;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.account.AccountRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class AccountViewModelFactory implements ViewModelProvider.Factory {
    private final UserRepository userRepository;
    private final AccountRepository accountRepository;

    public AccountViewModelFactory(UserRepository userRepository, AccountRepository accountRepository) {
        this.userRepository = userRepository;
        this.accountRepository = accountRepository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also passes for supertypes such as ViewModel itself, so asking for one
        // of those still yields an AccountViewModel.
        if (modelClass.isAssignableFrom(AccountViewModel.class)) {
            return (T) new AccountViewModel(userRepository, accountRepository);
        } else
            throw new IllegalArgumentException(
                    "Unknown ViewModel class: " +
                            "Add your new ViewModel into ViewmodelFactory.class"
            );
    }
}
