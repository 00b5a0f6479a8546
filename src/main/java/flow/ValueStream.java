/*
 * A stream whose current latest value is read through value().
 */
package flow;

/** A stream read by pulling its latest value. */
public interface ValueStream {
    Object value();
}
