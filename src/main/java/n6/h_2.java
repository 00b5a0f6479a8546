package n6;

/** Decoded text (b) up to position a_3, with an optional remaining digit c (when d). */
public final class h_2 {
    public final int a_3;
    public final String b;
    public final int c;
    public final boolean d;

    public h_2(String newString, int newPosition) {
        this(newPosition, 0, newString, false);
    }

    public h_2(int newPosition, int remainingValue, String newString) {
        this(newPosition, remainingValue, newString, true);
    }

    private h_2(int newPosition, int remainingValue, String newString, boolean remaining) {
        this.a_3 = newPosition;
        this.b = newString;
        this.c = remainingValue;
        this.d = remaining;
    }
}
