/*
 * Builds the product detail view model for ViewModelProvider, holding the three repositories it
 * needs and passing them to every new instance.
 */
package ir.ralvirel.bami.presentation.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.content.ContentRepository;
import ir.ralvirel.bami.repository.password.PasswordRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class DetailViewModelFactory implements ViewModelProvider.Factory {
    private final ContentRepository detailRepository;
    private final PasswordRepository authenticationRepository;
    private final UserRepository userRepository;

    public DetailViewModelFactory(ContentRepository detailRepository, PasswordRepository authenticationRepository, UserRepository userRepository) {
        this.detailRepository = detailRepository;
        this.authenticationRepository = authenticationRepository;
        this.userRepository = userRepository;
    }

    /**
     * isAssignableFrom accepts ProductDetailViewModel or any supertype, so a request for
     * ViewModel.class also gets a ProductDetailViewModel. Any other class throws
     * IllegalArgumentException, and each accepted call makes a new instance.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ProductDetailViewModel.class))
            return (T) new ProductDetailViewModel(detailRepository, authenticationRepository, userRepository);
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
}
