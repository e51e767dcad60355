/*
 * Creates HomeViewModel for ViewModelProvider from the home and user repositories it is
 * constructed with. Each create call for HomeViewModel or a supertype returns a new instance, and
 * any other class throws IllegalArgumentException.
 */
package ir.ralvirel.bami.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.home.remote.HomeRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {

    private final HomeRepository homeRepository;
    private final UserRepository userRepository;

    public HomeViewModelFactory(HomeRepository homeRepository, UserRepository userRepository) {
        this.homeRepository = homeRepository;
        this.userRepository = userRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts HomeViewModel or any supertype, such as ViewModel itself, which
        // keeps the unchecked cast sound.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            //noinspection unchecked
            return (T) new HomeViewModel(homeRepository, userRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
}
