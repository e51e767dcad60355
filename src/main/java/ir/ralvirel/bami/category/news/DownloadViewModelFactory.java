/*
 * Builds DownloadViewModel instances for ViewModelProvider, passing in the two repositories given
 * at construction. create makes a new view model on each call for DownloadViewModel or any
 * supertype of it, and rejects every other class with an exception.
 */
package ir.ralvirel.bami.category.news;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.download.DownloadRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class DownloadViewModelFactory implements ViewModelProvider.Factory {

    private final UserRepository userRepository;
    private final DownloadRepository downloadRepository;

    public DownloadViewModelFactory(UserRepository userRepositoryImpl, DownloadRepository downloadRepositoryImpl) {
        this.userRepository = userRepositoryImpl;
        this.downloadRepository = downloadRepositoryImpl;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is DownloadViewModel or one of its supertypes,
        // so the unchecked cast below holds.
        if (modelClass.isAssignableFrom(DownloadViewModel.class)) {
            //noinspection unchecked
            return (T) new DownloadViewModel(userRepository, downloadRepository);
        }
        // Any other requested class fails here rather than returning null.
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
}
