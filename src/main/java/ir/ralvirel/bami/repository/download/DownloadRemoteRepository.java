package ir.ralvirel.bami.repository.download;

import g.a.g_2;
import g.a.n.b;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.DownloadQuality;

import java.util.List;

import kotlin.t.d.k;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.s;

/**
 * Holds one ApiService built at construction. Each request wraps the caller's callback in an
 * ApiResponseObserver and returns that same observer.
 */
public final class DownloadRemoteRepository {

  public static final Factory factory = new Factory();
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
   * The service is created once per instance, so every call through the shared instance reuses it.
   */
  public DownloadRemoteRepository() {
    this.service = ApiClient.INSTANCE.createService(ApiService.class);
  }

  @NotNull
  public b getDownloadQualities(
      @NotNull final ResultCallback<List<DownloadQuality>> callback,
      int fileId, @NotNull String file_type, int part, @NotNull String token) {
    k.f(callback, "callback");
    k.f(file_type, "file_type");
    k.f(token, "token");

    g_2<s<List<DownloadQuality>>> single = this.service
        .getDownloadQualities(fileId, file_type, part, token)
        .n(g.a.s.a.b())
        .h(g.a.m.b.a.a());

    // The object handed to the request chain and the one returned to the caller are the same.
    // Acting on the returned handle acts on this request's observer.
    ApiResponseObserver observer = new ApiResponseObserver<>(callback);
    single.o(observer);

    k.e(observer, "service.getDownloadQuali\u2026poseObservable(callback))");
    return (b) observer;
  }

  @NotNull
  public b getDownloadApk(@NotNull final ResultCallback<DownloadQuality> callback,
      int productId, @NotNull String file_type, int fileId, @NotNull String token) {
    k.f(callback, "callback");
    k.f(file_type, "file_type");
    k.f(token, "token");

    g_2<s<DownloadQuality>> single = this.service
        .getDownloadApk(productId, file_type, fileId, token)
        .n(g.a.s.a.b())
        .h(g.a.m.b.a.a());

    ApiResponseObserver observer = new ApiResponseObserver<>(callback);
    single.o(observer);

    k.e(observer, "service.getDownloadApk(f\u2026poseObservable(callback))");
    return (b) observer;
  }

  public static final class Factory {

    private Factory() {
    }

    @NotNull
    public final DownloadRemoteRepository getShared() {

      // The instance is created lazily on the first call. Later calls return it unless setInstance
      // has replaced or cleared it.
      if (DownloadRemoteRepository.getInstance() == null) {
        DownloadRemoteRepository downloadRemoteRepository = new DownloadRemoteRepository();
        DownloadRemoteRepository.setInstance(downloadRemoteRepository);
      }

      DownloadRemoteRepository repository = DownloadRemoteRepository.getInstance();
      k.d(repository);

      return repository;
    }
  }
}
