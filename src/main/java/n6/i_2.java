package n6;

/** Two decoded digits (b, c; 10 is FNC1) and the bit position after them (a_3). */
public final class i_2 {
    public final int a_3;
    public final int b;
    public final int c;

    public i_2(int newPosition, int first, int second) {
        this.a_3 = newPosition;
        this.b = first;
        this.c = second;
    }
}
