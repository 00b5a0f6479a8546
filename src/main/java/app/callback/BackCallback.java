/*
 * Single-method callback with no arguments and no result.
 */
package app.callback;

/** Told when a back handler's state changes. */
public interface BackCallback {
    void dispatch();
}
