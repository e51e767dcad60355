package ir.ralvirel.bami.network;

/**
 * Immutable error passed to ResultCallback.onError; neither field is checked, so either may be
 * null.
 */
public final class ApiError {
    private final ErrorType status;
    private final String message;

    public ApiError(ErrorType status, String message) {
        this.status = status;
        this.message = message;
    }

    public final ErrorType getStatus() {
        return status;
    }

    public final String getMessage() {
        return message;
    }

    public enum ErrorType {
        UNAUTHORIZED,
        EMPTY_RESPONSE,
        TIMEOUT,
        INTERNAL_ERROR,
        BAD_REQUEST,
        OTHER,
        FAILURE,
        USED_BY_OTHER_USER
    }
}
