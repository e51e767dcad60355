package ir.ralvirel.bami.presentation.detail.download;

import androidx.lifecycle.a0;
import androidx.lifecycle.b0;

import ir.ralvirel.bami.repository.download.DownloadRepository;
import ir.ralvirel.bami.repository.UserRepository;

import kotlin.t.d.k;

/**
 * Builds only DownloadViewModel, from the two repositories given to the constructor.
 */
public final class DownloadViewModelFactory implements b0.b {
  private final DownloadRepository downloadRepository;
  private final UserRepository userRepository;

  @Override
  public <T extends a0> T a(Class<T> modelClass) {
    k.f(modelClass, "modelClass");
    // A request for DownloadViewModel or any supertype of it passes this check. Any other class
    // throws.
    if (!modelClass.isAssignableFrom(DownloadViewModel.class)) {
      throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
    return (T) new DownloadViewModel(this.downloadRepository, this.userRepository);
  }

  public DownloadViewModelFactory(DownloadRepository downloadRepositoryImpl, UserRepository userRepositoryImpl) {
    k.f(downloadRepositoryImpl, "downloadRepositoryImpl");
    k.f(userRepositoryImpl, "userRepositoryImpl");
    this.downloadRepository = downloadRepositoryImpl;
    this.userRepository = userRepositoryImpl;
  }
}
