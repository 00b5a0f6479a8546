/*
 * Pairs a task with its posted value, wrapped in a one-element array.
 */
package app.async;

/** A LoaderTask and the values it posts to the main thread. */
public final class ResultMessage {
    public final LoaderTask task;
    public final Object[] values;

    public ResultMessage(LoaderTask task, Object value) {
        this.task = task;
        values = new Object[] {value};
    }
}
