/*
 * Gathers the remote product-detail calls and the local lock storage behind one process-wide
 * object. Each network method checks its non-null arguments, hands the remote repository a new
 * callback that relays success or error unchanged to the caller's callback, and returns that
 * remote call's Disposable. The local methods pass product and user keys on to the lock
 * repository. A single shared instance lives in a static field that the nested Factory fills on
 * first use.
 */
package ir.ralvirel.bami.repository.content;

import androidx.lifecycle.LiveData;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.local.database.lock.LockEntity;
import ir.ralvirel.bami.data.model.Comment;
import ir.ralvirel.bami.data.model.CreditPostBody;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.PurchaseResponse;
import ir.ralvirel.bami.data.model.SendComment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentRepository {

  /**
   * Stateless entry point for getting the shared instance; see Factory.create.
   */
  public static final Factory factory = new Factory();
  /**
   * Shared instance: null until Factory.create runs or setInstance is called, and
   * setInstance(null) makes the next create call build a new one.
   */
  @Nullable
  private static ContentRepository instance;
  /**
   * Source of every network call here; its Disposable results go straight back to callers.
   */
  @NotNull
  private final ProductDetailRemoteRepository remoteRepository;
  /**
   * Device-side storage, used by isLocked, observeLock, saveLock, removeLock and clearUserData.
   */
  @NotNull
  private final ProductLockRepository localRepository;

  @Nullable
  public static final ContentRepository getInstance() {
    return instance;
  }

  public static final void setInstance(@Nullable ContentRepository value) {
    instance = value;
  }

  /**
   * Both dependencies are required; a null argument throws before any field is set.
   */
  public ContentRepository(@NotNull ProductDetailRemoteRepository remoteRepository,
      @NotNull ProductLockRepository localRepository) {
    Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
    Intrinsics.checkNotNullParameter(localRepository, "localRepository");

    this.remoteRepository = remoteRepository;
    this.localRepository = localRepository;
  }

  /**
   * All arguments go unchanged to buyWithCredit, and the wrapping callback passes the
   * PurchaseResponse or ApiError on as is; the returned Disposable is the one from the remote
   * call.
   */
  @NotNull
  public Disposable purchase(@NotNull final ResultCallback<PurchaseResponse> callback,
      @NotNull String deviceId, int productId, @NotNull String productType,
      @NotNull String token,
      @NotNull CreditPostBody body) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(deviceId, "deviceId");
    Intrinsics.checkNotNullParameter(productType, "productType");
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(body, "body");

    return this.remoteRepository.buyWithCredit(new ResultCallback<PurchaseResponse>() {
      public void onError(@NotNull ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        callback.onError(apiError);
      }

      public void onSuccess(@NotNull PurchaseResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        callback.onSuccess(data);
      }
    }, deviceId, productId, productType, token, body);
  }

  /**
   * Passes userId, which may be null, and user to the lock repository's saveSubtitle; any handling
   * of a null userId is left to that method.
   */
  public void clearUserData(@Nullable Integer userId, @NotNull String user) {
    Intrinsics.checkNotNullParameter(user, "user");
    
    this.localRepository.saveSubtitle(userId, user);
  }

  /**
   * Loads one product's details for productId with the caller's token; the result reaches callback
   * through a relaying wrapper.
   */
  @NotNull
  public Disposable getProduct(@NotNull final ResultCallback<Product> callback, int productId,
      @NotNull String token) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(token, "token");

    return this.remoteRepository.getProductDetail(new ResultCallback<Product>() {
      public void onSuccess(@NotNull Product data) {
        Intrinsics.checkNotNullParameter(data, "data");
        callback.onSuccess(data);
      }

      public void onError(@NotNull ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        callback.onError(apiError);
      }
    }, productId, token);
  }

  /**
   * Fetches one page of comments for productId; page and size are not checked here.
   */
  @NotNull
  public Disposable getComments(@NotNull final ResultCallback<List<Comment>> callback, int productId,
      int page, int size) {
    Intrinsics.checkNotNullParameter(callback, "callback");

    // The wrapper is passed as a raw ResultCallback, so its element type is not checked at compile
    // time at this call; results are still forwarded unchanged.
    return this.remoteRepository.getComments((ResultCallback) new ResultCallback<List<Comment>>() {

      public void onError(@NotNull ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        callback.onError(apiError);
      }

      public void onSuccess(@NotNull List<Comment> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        callback.onSuccess(data);
      }
    }, productId, page, size);
  }

  /**
   * Requests the products related to productId through getRelatedProducts, not a general listing.
   */
  @NotNull
  public Disposable getProducts(@NotNull final ResultCallback<List<Product>> callback, int productId,
      @NotNull String token) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(token, "token");

    return this.remoteRepository.getRelatedProducts((ResultCallback) new ResultCallback<List<Product>>() {

      public void onError(@NotNull ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        callback.onError(apiError);
      }

      public void onSuccess(@NotNull List<Product> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        callback.onSuccess(data);
      }
    }, productId, token);
  }

  /**
   * Asks the lock repository whether productId is locked for user; a null answer throws instead of
   * being returned, so callers only ever get true or false.
   */
  public Boolean isLocked(int productId, @NotNull String user) {
    Intrinsics.checkNotNullParameter(user, "user");

    Boolean isLocked = this.localRepository.isProductLocked(productId, user);
    Intrinsics.checkNotNull(isLocked);
    return isLocked;
  }

  /**
   * Returns nothing: the LiveData<LockEntity> reaches the caller through callback, and the caller
   * observes it from there.
   */
  public void observeLock(@NotNull ResultCallback<LiveData<LockEntity>> callback, int productId,
      @NotNull String user) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(user, "user");
    this.localRepository.loadLock(callback, productId, user);
  }

  /**
   * Stores lockEntity through the lock repository; the entity must not be null.
   */
  public void saveLock(@NotNull LockEntity lockEntity) {
    Intrinsics.checkNotNullParameter(lockEntity, "lockEntity");
    this.localRepository.saveLock(lockEntity);
  }

  /**
   * Sends productId and token to the remote removeBookmark call and relays its raw ResponseBody
   * unread, or the ApiError.
   */
  @NotNull
  public Disposable fetchItemBody(@NotNull final ResultCallback<ResponseBody> callback, int productId,
      @NotNull String token) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(token, "token");

    return this.remoteRepository.removeBookmark(new ResultCallback<ResponseBody>() {

      public void onError(@NotNull ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        callback.onError(apiError);
      }

      public void onSuccess(@NotNull ResponseBody data) {
        Intrinsics.checkNotNullParameter(data, "data");
        callback.onSuccess(data);
      }
    }, productId, token);
  }

  /**
   * Posts the comment text for productId; parentId is passed through as given, and the resulting
   * SendComment comes back through callback.
   */
  @NotNull
  public Disposable sendComment(@NotNull final ResultCallback<SendComment> callback,
      @NotNull String comment, int productId, int parentId, @NotNull String token) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(comment, "comment");
    Intrinsics.checkNotNullParameter(token, "token");

    return this.remoteRepository
        .sendComment(new ResultCallback<SendComment>() {
          public void onError(@NotNull ApiError apiError) {
            Intrinsics.checkNotNullParameter(apiError, "apiError");
            callback.onError(apiError);
          }

          public void onSuccess(@NotNull SendComment data) {
            Intrinsics.checkNotNullParameter(data, "data");
            callback.onSuccess(data);
          }
        }, comment, productId, parentId, token);
  }

  /**
   * Sends position, type and duration with the token to logProduct; the longs are not checked
   * here, so position is never compared with duration.
   */
  @NotNull
  public Disposable reportProgress(@NotNull final ResultCallback<ResponseBody> callback, long position,
      @NotNull String type, long duration, @NotNull String token) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(token, "token");

    return this.remoteRepository.logProduct(new ResultCallback<ResponseBody>() {
      public void onError(@NotNull ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        callback.onError(apiError);
      }

      public void onSuccess(@NotNull ResponseBody data) {
        Intrinsics.checkNotNullParameter(data, "data");
        callback.onSuccess(data);
      }
    }, position, type, duration, token);
  }

  /**
   * Calls the remote updateBookmark for productId and relays the raw ResponseBody or the error.
   */
  @NotNull
  public Disposable fetchStatus(@NotNull final ResultCallback<ResponseBody> callback, int productId,
      @NotNull String token) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(token, "token");

    return this.remoteRepository.updateBookmark(new ResultCallback<ResponseBody>() {

      public void onError(@NotNull ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        callback.onError(apiError);
      }

      public void onSuccess(@NotNull ResponseBody data) {
        Intrinsics.checkNotNullParameter(data, "data");
        callback.onSuccess(data);
      }
    }, productId, token);
  }

  /**
   * Unlocks productId for user; productId may be null and is passed on unchecked.
   */
  public void removeLock(@Nullable Integer productId, @NotNull String user) {
    Intrinsics.checkNotNullParameter(user, "user");

    this.localRepository.unlockProduct(productId, user);
  }

  /**
   * The private constructor leaves the static factory field as the only Factory.
   */
  public static final class Factory {

    private Factory() {
    }

    /**
     * Builds the shared ContentRepository from the arguments only when none exists yet; after that
     * the arguments are checked for null but otherwise ignored, so a second call with different
     * repositories still returns the first instance.
     */
    @NotNull
    public final ContentRepository create(
        @NotNull ProductDetailRemoteRepository remoteRepository,
        @NotNull ProductLockRepository localRepository) {
      Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
      Intrinsics.checkNotNullParameter(localRepository, "localRepository");

      if (ContentRepository.getInstance() == null) {
        ContentRepository
            .setInstance(new ContentRepository(remoteRepository, localRepository));
      }

      ContentRepository contentRepository = ContentRepository.getInstance();
      // Guards the return against the field being null.
      Intrinsics.checkNotNull(contentRepository);

      return contentRepository;
    }
  }
}
