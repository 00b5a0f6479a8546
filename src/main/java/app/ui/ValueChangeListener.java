/*
 * A single callback reporting a new int value for a position.
 */
package app.ui;

public interface ValueChangeListener {
    void onValueChanged(int position, int value);
}
