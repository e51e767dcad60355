/*
 * Builds SearchViewModel for the ViewModelProvider from the search and user repositories it holds.
 * Any other requested class is rejected.
 */
package ir.ralvirel.bami.search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.search.SearchRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class SearchViewModelFactory implements ViewModelProvider.Factory {
    private final SearchRepository searchRepository;
    private final UserRepository userRepository;

    public SearchViewModelFactory(SearchRepository searchRepository, UserRepository userRepository) {
        this.searchRepository = searchRepository;
        this.userRepository = userRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // This passes only when the requested class is SearchViewModel or one of its supertypes.
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(searchRepository, userRepository);
        }
        // The error message names ViewmodelFactory, not this factory.
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
}
