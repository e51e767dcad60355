/*
 * Lets Android's ViewModelProvider build a ParentControlViewModel from the user, password and
 * server-time repositories given to the constructor, passing all three through unchanged.
 */
package ir.ralvirel.bami.presentation.parentcontrol.changepassword;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.password.PasswordRepository;
import ir.ralvirel.bami.repository.servertime.ServerTimeRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class ParentControlViewModelFactory implements ViewModelProvider.Factory {
    private final UserRepository userRepository;
    private final PasswordRepository authenticationRepository;
    private final ServerTimeRemoteRepository serverTimeRepository;

    public ParentControlViewModelFactory(UserRepository userRepository,
                                         PasswordRepository authenticationRepository,
                                         ServerTimeRemoteRepository serverTimeRepositoryImpl) {
       this.userRepository = userRepository;
        this.authenticationRepository = authenticationRepository;
        this.serverTimeRepository = serverTimeRepositoryImpl;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so a request for ViewModel or BaseViewModel
        // returns a ParentControlViewModel as well; the cast to T is unchecked.
        if (modelClass.isAssignableFrom(ParentControlViewModel.class))
            return (T) new ParentControlViewModel(userRepository,authenticationRepository,serverTimeRepository);
        // Any class that is not ParentControlViewModel or one of its supertypes ends in
        // IllegalArgumentException, so each view model needs its own factory or a branch here.
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new " +
                "ViewModel into ViewmodelFactory.class");
    }
}
