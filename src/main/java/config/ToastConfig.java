/*
 * Static, mutable sizes, so any write is seen by every later reader.
 */
package config;

/** Size settings of the themed toast; -1 keeps the size of the layout. */
public final class ToastConfig {

    public static int iconSize = -1;
    public static int textSize = -1;

    private ToastConfig() {
    }
}
