package e0;

/** Per-thread measuring state of the glyph check. */
public final class d_2 {
    /** Holds the pair of bounds reused by the glyph check of each thread. */
    public static final ThreadLocal<Object> a = new ThreadLocal<>();

    private d_2() {
    }
}
