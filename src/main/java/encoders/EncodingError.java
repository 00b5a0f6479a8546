package encoders;

/** An object or value that cannot be encoded. */
public class EncodingError extends RuntimeException {
    public EncodingError(String message) {
        super(message);
    }

    public EncodingError(String message, Throwable cause) {
        super(message, cause);
    }
}
