/*
 * Combines download quality requests with local subtitle clean-up behind one shared object. The
 * two network methods check their arguments, give the remote repository a callback that relays
 * success or ApiError unchanged, and return its Disposable. clearSubtitles hands its work to the
 * subtitle store. The nested Factory builds the single instance on first use and keeps returning
 * it.
 */
package ir.ralvirel.bami.repository.download;

import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.DownloadQuality;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadRepository {

  public static final Factory factory = new Factory();
  /**
   * Shared instance; setInstance(null) lets the next create call build a new one.
   */
  @Nullable
  private static DownloadRepository instance;
  /**
   * Network side, used by both download methods.
   */
  @NotNull
  private final DownloadRemoteRepository remoteRepository;
  /**
   * Device-side subtitle store, used only by clearSubtitles.
   */
  @NotNull
  private final SubtitleLocalRepository localRepository;
  
  @Nullable
  public static final DownloadRepository getInstance() {
    return instance;
  }

  public static final void setInstance(@Nullable DownloadRepository value) {
    instance = value;
  }

  public DownloadRepository(@NotNull DownloadRemoteRepository remoteRepository, @NotNull SubtitleLocalRepository localRepository) {
    Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
    Intrinsics.checkNotNullParameter(localRepository, "localRepository");
    
    this.remoteRepository = remoteRepository;
    this.localRepository = localRepository;
  }

  /**
   * Removes stored subtitles for fileId and user; a null fileId passes through here but throws in
   * SubtitleLocalRepository before any delete.
   */
  public void clearSubtitles(@Nullable Integer fileId, @NotNull String user) {
    Intrinsics.checkNotNullParameter(user, "user");
    
    this.localRepository.clearForUser(fileId, user);
  }

  @NotNull
  public Disposable getDownloadQualities(@NotNull final ResultCallback<List<DownloadQuality>> callback, int fileId, @NotNull String file_type, int part, @NotNull String token) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(file_type, "file_type");
    Intrinsics.checkNotNullParameter(token, "token");
    
    // The wrapper is passed as a raw ResultCallback, so its element type is not checked at compile
    // time at this call; results are still forwarded unchanged.
    return this.remoteRepository.getDownloadQualities((ResultCallback) new ResultCallback<List<DownloadQuality>>() {

      public void onError(@NotNull ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        callback.onError(apiError);
      }

      public void onSuccess(@NotNull List<DownloadQuality> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        callback.onSuccess(data);
      }
    }, fileId, file_type, part, token);
  }

  /**
   * Fetches a single DownloadQuality; the argument order matches the remote method, with productId
   * before file_type and fileId after it.
   */
  @NotNull
  public Disposable getDownloadApk(@NotNull final ResultCallback<DownloadQuality> callback, int productId, @NotNull String file_type, int fileId, @NotNull String token) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(file_type, "file_type");
    Intrinsics.checkNotNullParameter(token, "token");
    
    return this.remoteRepository.getDownloadApk(new ResultCallback<DownloadQuality>() {

      public void onSuccess(@NotNull DownloadQuality data) {
        Intrinsics.checkNotNullParameter(data, "data");
        callback.onSuccess(data);
      }

      public void onError(@NotNull ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        callback.onError(apiError);
      }
    }, productId, file_type, fileId, token);
  }

  public static final class Factory {

    private Factory() {
    }

    /**
     * Builds the instance from the first call's arguments only; later calls get that same instance
     * whatever they pass.
     */
    @NotNull
    public final DownloadRepository create(@NotNull DownloadRemoteRepository remoteRepository, @NotNull SubtitleLocalRepository localRepository) {
      Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
      Intrinsics.checkNotNullParameter(localRepository, "localRepository");
      if (DownloadRepository.getInstance() == null) {
        DownloadRepository.setInstance(new DownloadRepository(remoteRepository, localRepository));
      }

      DownloadRepository downloadRepository = DownloadRepository.getInstance();
      Intrinsics.checkNotNull(downloadRepository);
      return downloadRepository;
    }
  }
}
