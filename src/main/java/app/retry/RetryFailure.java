package app.retry;

/**
 * Plain holder for a failure's code, message and causing exception.
 */
public class RetryFailure {
    public int code;
    public String message;
    public Exception cause;

    public RetryFailure(int code, String message, Exception cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}
