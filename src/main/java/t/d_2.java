package t;

/**
 * A widget of a constraint layout. p0 holds the horizontal and vertical size behaviours (1 fixed, 2 wrap,
 * 3 match constraints, 4 match parent), t_3 the match-constraint default per side, W the dimension ratio,
 * b0 and c0 the minimum width and height.
 */
public class d_2 {
    public final int[] p0 = {1, 1};
    public final int[] t_3 = new int[2];
    public float W;
    public boolean E;
    public int b0;
    public int c0;
    protected int width;
    protected int height;
    protected int baseline;

    public int q() { return width; }

    public int k() { return height; }

    /** Sets the width, never below the minimum b0. */
    public void O(int w) { width = Math.max(w, b0); }

    /** Sets the height, never below the minimum c0. */
    public void L(int h) { height = Math.max(h, c0); }

    public void I(int b) { baseline = b; }
}
