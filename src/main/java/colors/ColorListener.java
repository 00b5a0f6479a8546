/*
 * Callback that receives a colour together with the position it was picked at.
 */
package colors;

/** Listens to a color picked at a position. */
public interface ColorListener {
    void onColorChanged(int position, int color);
}
