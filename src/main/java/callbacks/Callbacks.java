/*
 * Two operations: read a finished request's result data, and log a message.
 */
package callbacks;

/** Holder of a finished request: the data it returned, and a log for its progress messages. */
public interface Callbacks {
    Object getResultData();

    void log(String message);
}
