package app.errors;

/** A service failure with its status code. */
public final class ServiceError extends RuntimeException {

    /**
     * The status is kept apart from the message. The exception is unchecked, so no throws clause
     * lists it.
     */
    public final int code;

    public ServiceError(String message, int code) {
        super(message);
        this.code = code;
    }
}
