/*
 * Wraps KanoonRemoteRepository so that callers of the status and login requests receive results
 * through a forwarding callback. Both methods check their arguments and build an anonymous
 * ResultCallback. That callback null-checks the error or data, then passes it to the caller's
 * callback. The Disposable from the remote call is returned unchanged. The remote repository comes
 * in through the constructor, and Companion.getInstance keeps one shared KanoonRepository.
 */
package ir.ralvirel.bami.kanoon.remote;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Javane;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KanoonRepository {
    /**
     * Set once by the constructor and used for both requests.
     */
    private final KanoonRemoteRepository remoteRepository;
    private static KanoonRepository instance;
    public static final Companion Companion = new Companion(null);

    /**
     * token is passed through unchanged; only the callback is replaced by the forwarder.
     */
    public io.reactivex.disposables.Disposable getKanoonStatus(final String token, final ResultCallback<Javane> callback) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        KanoonRemoteRepository repository = this.remoteRepository;
        ResultCallback<Javane> forwarder = new ResultCallback<Javane>() {
            @Override
            public void onError(ApiError apiError) {
                // A null error throws here and never reaches the caller's onError.
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(Javane data) {
                // Throws on a null Javane, so the caller's onSuccess runs only with data.
                Intrinsics.checkNotNullParameter(data, "data");
                callback.onSuccess(data);
            }
        };
        // The remote Disposable is returned as is, so disposing it affects the subscription
        // holding the forwarder.
        return repository.getKanoonStatus(token, forwarder);
    }

    /**
     * Arguments are checked here and again in the remote method. The forwarder behaves the same
     * way as in getKanoonStatus.
     */
    public io.reactivex.disposables.Disposable sendDataToKanoon(final String token, final String username, final String password, final ResultCallback<Javane> callback) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callback, "callback");
        KanoonRemoteRepository repository = this.remoteRepository;
        ResultCallback<Javane> forwarder = new ResultCallback<Javane>() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(Javane data) {
                Intrinsics.checkNotNullParameter(data, "data");
                callback.onSuccess(data);
            }
        };
        return repository.sendDataToKanoon(token, username, password, forwarder);
    }

    /**
     * Throws if kanoonRemoteRepository is null. Both requests are delegated to the repository
     * given here.
     */
    public KanoonRepository(KanoonRemoteRepository kanoonRemoteRepository) {
        Intrinsics.checkNotNullParameter(kanoonRemoteRepository, "kanoonRemoteRepository");
        this.remoteRepository = kanoonRemoteRepository;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The first call fixes the remote repository. Later calls return that instance and ignore
         * their argument, which must still be non-null.
         */
        public final KanoonRepository getInstance(KanoonRemoteRepository kanoonRemoteRepository) {
            Intrinsics.checkNotNullParameter(kanoonRemoteRepository, "kanoonRemoteRepository");
            if (KanoonRepository.instance == null) {
                KanoonRepository.instance = new KanoonRepository(kanoonRemoteRepository);
            }

            KanoonRepository repository = KanoonRepository.instance;
            Intrinsics.checkNotNull(repository);
            return repository;
        }

        /**
         * Used by the static Companion field. The marker is ignored, and construction goes to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
