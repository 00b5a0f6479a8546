/*
 * Wraps the bar object that a snackbar queue entry acts on.
 */
package feedback;

/** Entry of a bar in the snackbar queue; the target is the bar to show or hide. */
public class SnackbarCallback {

    public final Object target;

    public SnackbarCallback(Object target) {
        this.target = target;
    }
}
