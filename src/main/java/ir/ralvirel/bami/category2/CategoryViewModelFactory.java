/*
 * Builds CategoryViewModel for the ViewModelProvider and hands it the product and user
 * repositories it was given. Any other requested class is rejected with an
 * IllegalArgumentException.
 */
package ir.ralvirel.bami.category2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.product.ProductRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class CategoryViewModelFactory implements ViewModelProvider.Factory {
    private final ProductRepository categoryRepository;
    private final UserRepository userRepository;

    public CategoryViewModelFactory(ProductRepository categoryRepository, UserRepository userRepository) {
        this.categoryRepository = categoryRepository;
        this.userRepository = userRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // This passes only when the requested class is CategoryViewModel or one of its supertypes.
        if (modelClass.isAssignableFrom(CategoryViewModel.class)) {
            // This compiles only because ProductRepository is a ProductApi, which is the type the
            // view model's constructor takes.
            return (T) new CategoryViewModel(categoryRepository, userRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
}
