package u;

/**
 * One measure request and its answer: behaviours a, b and sizes c, d in; measured width e, height f,
 * baseline g, has-baseline h and needs-another-pass i out; j is the measure strategy.
 */
public final class b_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public boolean h;
    public boolean i;
    public int j;
}
