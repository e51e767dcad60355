package ir.ralvirel.bami.presentation.main;

import androidx.lifecycle.a0;
import androidx.lifecycle.b0;

import ir.ralvirel.bami.repository.UserRepository;

import kotlin.t.d.k;

public final class MainViewModelFactory implements b0.b {

    private final UserRepository userRepository;

    public MainViewModelFactory(UserRepository userRepository) {
        k.f(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    @Override
    public <T extends a0> T a(Class<T> modelClass) {
        k.f(modelClass, "modelClass");
        // Matches MainViewModel or any of its supertypes; every other requested class throws, so
        // each new view model needs its own branch here.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) (new MainViewModel(userRepository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
        }
    }
}
