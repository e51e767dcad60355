/*
 * Gives the profile screens a ProfileViewModel built on the user and product repositories, which
 * are held from construction. Any other requested class ends in an IllegalArgumentException.
 */
package ir.ralvirel.bami.profile;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.product.remote.ProductRepository;
import ir.ralvirel.bami.repository.UserRepository;

/**
 * Builds ProfileViewModel for the profile panel screens from the user and product repositories.
 */
public final class PanelViewModelFactory implements ViewModelProvider.Factory {
    private final UserRepository userRepository;
    private final ProductRepository panelRepository;

    public PanelViewModelFactory(UserRepository userRepository, ProductRepository panelRepository) {
        this.userRepository = userRepository;
        this.panelRepository = panelRepository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype of ProfileViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
            // The constructor takes the product repository first and the user repository second.
            return (T) new ProfileViewModel(panelRepository, userRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
}
