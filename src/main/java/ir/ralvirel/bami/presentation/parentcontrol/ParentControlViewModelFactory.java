package ir.ralvirel.bami.presentation.parentcontrol;

import androidx.lifecycle.a0;
import androidx.lifecycle.b0;
import androidx.lifecycle.l;

import ir.ralvirel.bami.lock.local.LockRepository;
import ir.ralvirel.bami.repository.password.PasswordRepository;
import ir.ralvirel.bami.repository.servertime.ServerTimeRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;

import kotlin.t.d.k;

/**
 * All five dependencies are fixed at construction, so every view model this factory builds shares
 * the same repositories and lifecycle owner.
 */
public final class ParentControlViewModelFactory implements b0.b {

    private final LockRepository parentControlRepository;
    private final PasswordRepository authenticationRepository;
    private final ServerTimeRemoteRepository serverTimeRepository;
    private final UserRepository userRepository;
    private final l lifecycleOwner;

    public ParentControlViewModelFactory(LockRepository parentControlRepository, PasswordRepository authenticationRepository, ServerTimeRemoteRepository serverTimeRepository, UserRepository userRepository, l lifecycleOwner) {
        k.f(parentControlRepository, "parentControlRepository");
        k.f(authenticationRepository, "authenticationRepositoryImpl");
        k.f(serverTimeRepository, "serverTimeRepositoryImpl");
        k.f(userRepository, "userRepository");
        k.f(lifecycleOwner, "lifecycleOwner");
        this.parentControlRepository = parentControlRepository;
        this.authenticationRepository = authenticationRepository;
        this.serverTimeRepository = serverTimeRepository;
        this.userRepository = userRepository;
        this.lifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends a0> T a(Class<T> modelClass) {
        k.f(modelClass, "modelClass");
        // Accepts ParentControlViewModel or any supertype of it; other classes throw, which keeps
        // the unchecked cast below limited to this one branch.
        if (modelClass.isAssignableFrom(ParentControlViewModel.class)) {
            return (T) (new ParentControlViewModel(parentControlRepository, authenticationRepository, serverTimeRepository, userRepository, lifecycleOwner));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
        }
    }
}
