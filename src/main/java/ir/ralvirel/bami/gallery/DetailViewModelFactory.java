/*
 * Creates DetailViewModel instances for a ViewModelProvider, using the content and user
 * repositories given to the constructor.
 */
package ir.ralvirel.bami.gallery;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.content.ContentRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class DetailViewModelFactory implements ViewModelProvider.Factory {
    
    private final ContentRepository detailRepository;
    
    private final UserRepository userRepository;
    
    @Override
    public  <T extends ViewModel> T create(Class<T> modelClass) {

        // isAssignableFrom also accepts supertypes of DetailViewModel, such as ViewModel itself.
        // Any other class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(DetailViewModel.class)) {
            // Each call builds a new instance, and ViewModelProvider decides when to reuse one.
            return (T) new DetailViewModel(this.detailRepository, this.userRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
    
    public DetailViewModelFactory(ContentRepository detailRepository,
                                  UserRepository userRepository) {
        super();
        this.detailRepository = detailRepository;
        this.userRepository = userRepository;
    }
}
