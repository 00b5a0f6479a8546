/*
 * Holder for one replaceable sink that takes a message and a code.
 */
package logging;

/** Source of progress messages: each one goes to its sink with a code. */
public final class LogSource {
    public interface Sink {
        void write(String message, int code);
    }

    public Sink sink;
}
