/*
 * Keeps the per-thread bounds of the glyph check in a ThreadLocal, which holds null in each thread
 * until that thread sets it.
 */
package e0;

/** Per-thread measuring state of the glyph check. */
public final class GlyphCheckBounds {
    /** Holds the pair of bounds reused by the glyph check of each thread. */
    public static final ThreadLocal<Object> bounds = new ThreadLocal<>();

    private GlyphCheckBounds() {
    }
}
