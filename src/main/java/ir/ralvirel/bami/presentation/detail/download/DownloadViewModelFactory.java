/*
 * Builds DownloadViewModel instances from the two repositories supplied at construction. create
 * refuses any requested class it cannot satisfy with a DownloadViewModel and throws
 * IllegalArgumentException for it.
 */
package ir.ralvirel.bami.presentation.detail.download;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.download.DownloadRepository;
import ir.ralvirel.bami.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadViewModelFactory implements ViewModelProvider.Factory {
  private final DownloadRepository downloadRepository;
  private final UserRepository userRepository;

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // isAssignableFrom also accepts supertypes: a request for ViewModel.class passes this check
    // and receives a DownloadViewModel.
    if (!modelClass.isAssignableFrom(DownloadViewModel.class)) {
      throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
    return (T) new DownloadViewModel(this.downloadRepository, this.userRepository);
  }

  /**
   * Both repositories must be non-null; each new view model gets these same two instances.
   */
  public DownloadViewModelFactory(DownloadRepository downloadRepositoryImpl, UserRepository userRepositoryImpl) {
    Intrinsics.checkNotNullParameter(downloadRepositoryImpl, "downloadRepositoryImpl");
    Intrinsics.checkNotNullParameter(userRepositoryImpl, "userRepositoryImpl");
    this.downloadRepository = downloadRepositoryImpl;
    this.userRepository = userRepositoryImpl;
  }
}
