package time;

/**
 * Only subclasses can be instantiated. The constants are assigned once, in order, in the static
 * block.
 */
public abstract class TimeConstants implements Comparable {
    public static final int ZERO;
    public static final long FOREVER;
    public static final long INVALID;

    static {
        ZERO = 0;
        // Reading the field makes sure DurationDefaults is initialized first.
        int value = DurationDefaults.VALUE;
        FOREVER = Long.MAX_VALUE;
        // Long.MIN_VALUE + 3
        INVALID = -9223372036854775805L;
    }
}
