/*
 * Creates ParentControlViewModel for the lifecycle view-model provider, passing along the lock,
 * password and server-time repositories, the user repository and the lifecycle owner it was built
 * with. The constructor rejects a null for any of the five arguments up front, so a misconfigured
 * factory fails when it is built rather than when the view model is first requested.
 */
package ir.ralvirel.bami.presentation.parentcontrol;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;

import ir.ralvirel.bami.lock.local.LockRepository;
import ir.ralvirel.bami.repository.password.PasswordRepository;
import ir.ralvirel.bami.repository.servertime.ServerTimeRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ParentControlViewModelFactory implements ViewModelProvider.Factory {

    private final LockRepository parentControlRepository;
    private final PasswordRepository authenticationRepository;
    private final ServerTimeRemoteRepository serverTimeRepository;
    private final UserRepository userRepository;
    private final LifecycleOwner lifecycleOwner;

    public ParentControlViewModelFactory(LockRepository parentControlRepository, PasswordRepository authenticationRepository, ServerTimeRemoteRepository serverTimeRepository, UserRepository userRepository, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(parentControlRepository, "parentControlRepository");
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepositoryImpl");
        Intrinsics.checkNotNullParameter(serverTimeRepository, "serverTimeRepositoryImpl");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.parentControlRepository = parentControlRepository;
        this.authenticationRepository = authenticationRepository;
        this.serverTimeRepository = serverTimeRepository;
        this.userRepository = userRepository;
        this.lifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Any class the view model can be assigned to, such as ViewModel itself, is answered with
        // a fresh ParentControlViewModel; each call builds a new one over the same shared
        // repositories and owner.
        if (modelClass.isAssignableFrom(ParentControlViewModel.class)) {
            return (T) (new ParentControlViewModel(parentControlRepository, authenticationRepository, serverTimeRepository, userRepository, lifecycleOwner));
        } else {
            // Any other requested class, for example an unrelated view model subclass, ends in an
            // IllegalArgumentException rather than a null result.
            throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
        }
    }
}
