package n6;

/** A decoded character (b) and the bit position after it (a_3); '$' stands for FNC1. */
public final class g_2 {
    public final int a_3;
    public final char b;

    public g_2(int newPosition, char value) {
        this.a_3 = newPosition;
        this.b = value;
    }
}
