/*
 * Declares a start callback and a stop callback, neither taking arguments.
 */
package app.ui;

public interface Lifecycle {
    void onStart();

    void onStop();
}
