/*
 * Factory that builds KanoonLoginViewModel from the Kanoon and user repositories it was
 * constructed with, and throws for any class that does not accept that type.
 */
package ir.ralvirel.bami.login.password;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.kanoon.remote.KanoonRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class KanoonViewModelFactory implements ViewModelProvider.Factory {
    private final KanoonRepository kanoonRepository;
    private final UserRepository userRepository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // KanoonLoginViewModel or a supertype such as ViewModel passes; anything else throws
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(KanoonLoginViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
        } else {
            return (T) (new KanoonLoginViewModel(this.kanoonRepository, this.userRepository));
        }
    }

    public KanoonViewModelFactory(KanoonRepository kanoonRepositoryImpl, UserRepository userRepositoryImpl) {
        super();
        this.kanoonRepository = kanoonRepositoryImpl;
        this.userRepository = userRepositoryImpl;
    }
}
