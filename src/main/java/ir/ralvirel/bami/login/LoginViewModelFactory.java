/*
 * Supplies LoginViewModel instances with the auth, user and invite repositories given once at
 * construction, and rejects every other requested class.
 */
package ir.ralvirel.bami.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.data.impl.invite.InviteRepositoryImpl;
import ir.ralvirel.bami.auth.remote.AuthRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class LoginViewModelFactory implements ViewModelProvider.Factory {
    private final AuthRemoteRepository loginRepository;
    private final UserRepository userRepository;
    private final InviteRepositoryImpl inviteRepository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts LoginViewModel itself or any supertype of it, such as
        // ViewModel; an unrelated class such as KanoonLoginViewModel throws.
        if (!modelClass.isAssignableFrom(LoginViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
        } else {
            // A new view model is built on each call, all sharing the same three repository
            // instances.
            return (T) (new LoginViewModel(this.loginRepository, this.userRepository, this.inviteRepository));
        }
    }

    public LoginViewModelFactory(AuthRemoteRepository loginRepository, UserRepository userRepository, InviteRepositoryImpl inviteRepository) {
        super();
        this.loginRepository = loginRepository;
        this.userRepository = userRepository;
        this.inviteRepository = inviteRepository;
    }
}
