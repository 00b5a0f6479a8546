/*
 * Immutable result of decoding one character from a bit stream, along with the next read position.
 */
package n6;

/** A decoded character and the bit position after it; '$' stands for FNC1. */
public final class DecodedChar {
    public final int newPosition;
    public final char value;

    public DecodedChar(int newPosition, char value) {
        this.newPosition = newPosition;
        this.value = value;
    }
}
