/*
 * Adds nothing to BaseViewModel: the constructor only forwards the user repository to the base
 * class and then rejects a null one.
 */
package ir.ralvirel.bami.presentation.main;

import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.presentation.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModel extends BaseViewModel {

    public MainViewModel(UserRepository userRepository) {
        super(userRepository);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
    }
}
