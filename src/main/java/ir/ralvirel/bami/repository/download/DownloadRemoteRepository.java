/*
 * Runs download-related API requests on the RxJava IO scheduler and delivers their results on the
 * Android main thread. Each method builds a request through the ApiService created in the
 * constructor, subscribes an ApiResponseObserver built from the caller's callback, and returns
 * that observer as the Disposable handle. One shared instance is kept in a static field that
 * Factory.getShared sets on first use.
 */
package ir.ralvirel.bami.repository.download;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.DownloadQuality;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public final class DownloadRemoteRepository {

  public static final Factory factory = new Factory();
  /**
   * Null until getShared or setInstance assigns it.
   */
  private static DownloadRemoteRepository instance;
  @NotNull
  private final ApiService service;

  @Nullable
  public static final DownloadRemoteRepository getInstance() {
    return instance;
  }

  public static final void setInstance(@Nullable DownloadRemoteRepository instance) {
    DownloadRemoteRepository.instance = instance;
  }

  /**
   * The ApiService is created at construction, so each instance holds its own service object.
   */
  public DownloadRemoteRepository() {
    this.service = ApiClient.INSTANCE.createService(ApiService.class);
  }

  /**
   * Requests the quality options for one file part; fileId, file_type, part and token go to the
   * service as given.
   */
  @NotNull
  public Disposable getDownloadQualities(
      @NotNull final ResultCallback<List<DownloadQuality>> callback,
      int fileId, @NotNull String file_type, int part, @NotNull String token) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(file_type, "file_type");
    Intrinsics.checkNotNullParameter(token, "token");

    // subscribeOn moves the request off the main thread, and observeOn makes the results arrive on
    // the main thread, where UI updates are allowed.
    Observable<Response<List<DownloadQuality>>> single = this.service
        .getDownloadQualities(fileId, file_type, part, token)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    // The observer is built from callback and receives the Response; the same object is also the
    // value returned.
    ApiResponseObserver observer = new ApiResponseObserver<>(callback);
    single.subscribe(observer);

    Intrinsics.checkNotNullExpressionValue(observer, "service.getDownloadQuali\u2026poseObservable(callback))");
    return (Disposable) observer;
  }

  /**
   * Same flow as getDownloadQualities, but yields one DownloadQuality; the argument order is
   * productId, file_type, fileId, token.
   */
  @NotNull
  public Disposable getDownloadApk(@NotNull final ResultCallback<DownloadQuality> callback,
      int productId, @NotNull String file_type, int fileId, @NotNull String token) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(file_type, "file_type");
    Intrinsics.checkNotNullParameter(token, "token");

    Observable<Response<DownloadQuality>> single = this.service
        .getDownloadQuality(productId, file_type, fileId, token)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    ApiResponseObserver observer = new ApiResponseObserver<>(callback);
    single.subscribe(observer);

    Intrinsics.checkNotNullExpressionValue(observer, "service.getDownloadApk(f\u2026poseObservable(callback))");
    return (Disposable) observer;
  }

  public static final class Factory {

    private Factory() {
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    @NotNull
    public final DownloadRemoteRepository getShared() {

      if (DownloadRemoteRepository.getInstance() == null) {
        DownloadRemoteRepository downloadRemoteRepository = new DownloadRemoteRepository();
        DownloadRemoteRepository.setInstance(downloadRemoteRepository);
      }

      DownloadRemoteRepository repository = DownloadRemoteRepository.getInstance();
      Intrinsics.checkNotNull(repository);

      return repository;
    }
  }
}
