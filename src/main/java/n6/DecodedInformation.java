/*
 * Immutable decoding result; the constructor that is used decides whether remaining is set.
 */
package n6;

/** Decoded text up to a position, with an optional remaining digit (when remaining is set). */
public final class DecodedInformation {
    public final int newPosition;
    public final String newString;
    public final int remainingValue;
    public final boolean remaining;

    /**
     * No remaining digit: remainingValue is left at 0 and has no meaning.
     */
    public DecodedInformation(String newString, int newPosition) {
        this(newPosition, 0, newString, false);
    }

    /**
     * The argument order here differs from the other public constructor.
     */
    public DecodedInformation(int newPosition, int remainingValue, String newString) {
        this(newPosition, remainingValue, newString, true);
    }

    private DecodedInformation(int newPosition, int remainingValue, String newString, boolean remaining) {
        this.newPosition = newPosition;
        this.newString = newString;
        this.remainingValue = remainingValue;
        this.remaining = remaining;
    }
}
