/*
 * Builds PlayerViewModel instances for a ViewModelProvider, passing in the two repositories the
 * factory was constructed with. One factory can therefore supply view models that share those
 * repository instances. Any other requested class is rejected with an exception.
 */
package ir.ralvirel.bami.presentation.player;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.log.remote.LogRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class PlayerViewModelFactory implements ViewModelProvider.Factory {

    private final LogRemoteRepository playerRepository;
    private final UserRepository userRepository;

    public PlayerViewModelFactory(LogRemoteRepository playerRepository, UserRepository userRepository) {
        this.playerRepository = playerRepository;
        this.userRepository = userRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, and the cast below is
        // valid for all of them.
        if (modelClass.isAssignableFrom(PlayerViewModel.class)) {
            return (T) new PlayerViewModel(playerRepository, userRepository);
        }
        // Requesting any unrelated view model class fails here instead of returning null.
        throw new IllegalArgumentException("Unknown ViewModel class: " +
                "Add your new ViewModel into ViewmodelFactory.class");
    }
}
