/*
 * Supplies MainViewModel instances to the lifecycle view-model provider, each built around the one
 * user repository handed to the factory.
 */
package ir.ralvirel.bami.presentation.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModelFactory implements ViewModelProvider.Factory {

    private final UserRepository userRepository;

    public MainViewModelFactory(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets a new
        // MainViewModel, while any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) (new MainViewModel(userRepository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
        }
    }
}
