package ir.ralvirel.bami.network;

/**
 * Receives the outcome of a service call: a typed result, or an ApiError.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);
    void onError(ApiError error);
}
