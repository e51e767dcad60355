/*
 * Factory that builds UpdateViewModel from the update and user repositories given at construction,
 * and throws IllegalArgumentException for unrelated view model classes.
 */
package ir.ralvirel.bami.update;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.update.UpdateRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class UpdateViewModelFactory implements ViewModelProvider.Factory {
    private final UserRepository userRepository;
    private final UpdateRepository updateRepository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (!modelClass.isAssignableFrom(UpdateViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
        } else {
            // The constructor arguments are passed in the order UpdateViewModel expects, update
            // repository first, which is the reverse of the field order.
            return (T) (new UpdateViewModel(this.updateRepository, this.userRepository));
        }
    }

    public UpdateViewModelFactory(UpdateRepository updateRepositoryImpl, UserRepository userRepositoryImpl) {
        super();
        this.updateRepository = updateRepositoryImpl;
        this.userRepository = userRepositoryImpl;
    }
}
