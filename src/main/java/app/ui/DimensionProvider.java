/*
 * Reports a width and a height, each as a plain int.
 */
package app.ui;

public interface DimensionProvider {
    int getWidth();

    int getHeight();
}
