package l0;

/** Result of a parsed block: whether parsing finished (a) and the decoded information (b). */
public final class g_2 {
    public final boolean a;
    public final Object b;

    public g_2() {
        this(null, false);
    }

    public g_2(Object decoded, boolean finished) {
        this.a = finished;
        this.b = decoded;
    }
}
