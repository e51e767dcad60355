/*
 * Lets Android's ViewModelProvider build a ServerTimeViewModel from the user and server-time
 * repositories given to the constructor.
 */
package ir.ralvirel.bami.presentation.parentcontrol.challenge;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.servertime.ServerTimeRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class TimeViewModelFactory implements ViewModelProvider.Factory {

    private final UserRepository userRepository;
    private final ServerTimeRemoteRepository serverTimeRepository;

    public TimeViewModelFactory(UserRepository userRepository,
                                ServerTimeRemoteRepository serverTimeRepositoryImpl) {
        this.userRepository = userRepository;
        this.serverTimeRepository = serverTimeRepositoryImpl;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype, so asking for ViewModel or BaseViewModel
        // still yields a ServerTimeViewModel; the cast to T is unchecked.
        if (modelClass.isAssignableFrom(ServerTimeViewModel.class))
            return (T) new ServerTimeViewModel(userRepository, serverTimeRepository);
        // Any other requested class fails here with IllegalArgumentException rather than returning
        // null.
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new " +
                "ViewModel into ViewmodelFactory.class");
    }
}
