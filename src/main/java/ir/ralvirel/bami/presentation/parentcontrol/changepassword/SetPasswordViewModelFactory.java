/*
 * Lets Android's ViewModelProvider build a SetPasswordViewModel from the user and password
 * repositories given to the constructor.
 */
package ir.ralvirel.bami.presentation.parentcontrol.changepassword;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.password.PasswordRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class SetPasswordViewModelFactory implements ViewModelProvider.Factory {
    private final UserRepository userRepository;
    private final PasswordRepository authenticationRepository;

    public SetPasswordViewModelFactory(UserRepository userRepository,
                                       PasswordRepository authenticationRepository) {
        this.userRepository = userRepository;
        this.authenticationRepository = authenticationRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so asking for ViewModel or BaseViewModel
        // yields a SetPasswordViewModel; the cast to T is unchecked.
        if (modelClass.isAssignableFrom(SetPasswordViewModel.class))
            return (T)new SetPasswordViewModel(userRepository,authenticationRepository);
        // Any other class ends in IllegalArgumentException, so an unsupported view model fails
        // loudly at creation time.
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new " +
                "ViewModel into ViewmodelFactory.class");
    }
}
