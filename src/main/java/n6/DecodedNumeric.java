/*
 * Immutable pair of decoded digit values plus the bit position that follows them.
 */
package n6;

/** Two decoded digits (10 is FNC1) and the bit position after them. */
public final class DecodedNumeric {
    public final int newPosition;
    public final int firstDigit;
    public final int secondDigit;

    public DecodedNumeric(int newPosition, int first, int second) {
        this.newPosition = newPosition;
        this.firstDigit = first;
        this.secondDigit = second;
    }
}
