// Stand-in for Firebase telemetry upload's encoders: an object or value that cannot be encoded.
package encoders;

public class EncodingError extends RuntimeException {
    public EncodingError(String message) {
        super(message);
    }

    public EncodingError(String message, Throwable cause) {
        super(message, cause);
    }
}
