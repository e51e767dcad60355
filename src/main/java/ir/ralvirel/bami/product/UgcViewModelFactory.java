/*
 * Supplies UgcViewModel instances to ViewModelProvider, holding the four dependencies given to its
 * constructor and forwarding them unchanged on each create call; any other requested class is
 * rejected.
 */
package ir.ralvirel.bami.product;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.content.ContentRepository;
import ir.ralvirel.bami.repository.product.ProductRepository;
import ir.ralvirel.bami.data.impl.ugc.UploadUgcRepositoryImp;
import ir.ralvirel.bami.repository.UserRepository;

public final class UgcViewModelFactory implements ViewModelProvider.Factory {
    private final ProductRepository categoryRepository;
    private final ContentRepository detailRepository;
    private final UploadUgcRepositoryImp uploadUgcRepository;
    private final UserRepository userRepository;

    public UgcViewModelFactory(ProductRepository categoryRepository, ContentRepository detailRepositoryImpl, UploadUgcRepositoryImp uploadUgcRepositoryImp,
                               UserRepository userRepository) {
        this.categoryRepository = categoryRepository;
        this.detailRepository = detailRepositoryImpl;
        this.uploadUgcRepository = uploadUgcRepositoryImp;
        this.userRepository = userRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts UgcViewModel or any supertype of it, such as ViewModel itself;
        // since UgcViewModel is final, no subclass can be requested. The unchecked cast holds
        // because only a supertype can pass this check.
        if (modelClass.isAssignableFrom(UgcViewModel.class)) {
            return (T) new UgcViewModel(this.categoryRepository, this.detailRepository, this.uploadUgcRepository, this.userRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
}
