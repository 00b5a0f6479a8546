// Stand-in for the user-consent SDK: a consent request that cannot be made, with its error code.
package consent;

public final class ConsentException extends RuntimeException {
    public final int code;

    public ConsentException(String message, int code) {
        super(message);
        this.code = code;
    }
}
