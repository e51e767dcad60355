/*
 * Supplies QuestionViewModel to ViewModelProvider with the product, content and user repositories
 * passed in at construction. create returns a new QuestionViewModel whenever the requested class
 * is QuestionViewModel or a supertype of it. It throws IllegalArgumentException for any other
 * class.
 */
package ir.ralvirel.bami.faq;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.content.ContentRepository;
import ir.ralvirel.bami.repository.product.ProductRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class QuestionViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Handed to QuestionViewModel as its repository for product page requests, while
     * detailRepository serves single products and comments.
     */
    private final ProductRepository categoryRepository;
    private final ContentRepository detailRepository;
    private final UserRepository userRepository;

    public QuestionViewModelFactory(ProductRepository categoryRepository, ContentRepository detailRepository, UserRepository userRepository) {
        this.categoryRepository = categoryRepository;
        this.detailRepository = detailRepository;
        this.userRepository = userRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // True for QuestionViewModel and its supertypes, which is what makes the unchecked cast
        // below valid.
        if (modelClass.isAssignableFrom(QuestionViewModel.class)) {
            //noinspection unchecked
            return (T) new QuestionViewModel(categoryRepository, detailRepository, userRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
}
