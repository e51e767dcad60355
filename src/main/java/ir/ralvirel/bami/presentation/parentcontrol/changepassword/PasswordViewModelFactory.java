/*
 * Lets Android's ViewModelProvider build a PasswordViewModel from the user and password
 * repositories given to the constructor.
 */
package ir.ralvirel.bami.presentation.parentcontrol.changepassword;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.password.PasswordRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class PasswordViewModelFactory implements ViewModelProvider.Factory {
    private final UserRepository userRepository;
    private final PasswordRepository authenticationRepository;

    public PasswordViewModelFactory(UserRepository userRepository,
                                    PasswordRepository authenticationRepository) {
        this.userRepository = userRepository;
        this.authenticationRepository = authenticationRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches supertypes such as ViewModel, so those requests get a
        // PasswordViewModel too; the cast to T is unchecked.
        if (modelClass.isAssignableFrom(PasswordViewModel.class))
            return (T) new PasswordViewModel(userRepository, authenticationRepository);
        // Every other class ends in IllegalArgumentException instead of a null result.
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new " +
                "ViewModel into ViewmodelFactory.class");
    }
}
