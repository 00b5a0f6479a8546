package l2;

/**
 * The spec of a work request. The last constructor argument is a mask: each set bit n gives argument
 * n + 1 its default instead of the value passed.
 */
public final class WorkRequestSpec {
    public final String id;
    public int b;
    public String workerClassName;
    public String d;
    public c2.WorkData e;
    public c2.WorkData f;
    public long initialDelay;
    public long h;
    public long i;
    public c2.WorkConstraints constraints;
    public int k;
    public int l;
    public long m;
    public long n;
    public long o;
    public long p;
    public boolean expedited;
    public int r_3;
    public int s;
    public long u_3;
    public int v;
    public int w;
    public String traceTag;

    public WorkRequestSpec(String id, int b, String workerClassName, String d, c2.WorkData e, c2.WorkData f, long initialDelay, long h, long i, c2.WorkConstraints constraints,
            int k, int l, long m, long n, long o, long p, boolean expedited, int r, int s, long u, int v, int w,
            String traceTag, int mask) {
        this.id = id;
        this.b = (mask & 1 << 1) != 0 ? 0 : b;
        this.workerClassName = workerClassName;
        this.d = (mask & 1 << 3) != 0 ? null : d;
        this.e = (mask & 1 << 4) != 0 || e == null ? new c2.WorkData() : e;
        this.f = (mask & 1 << 5) != 0 || f == null ? new c2.WorkData() : f;
        this.initialDelay = (mask & 1 << 6) != 0 ? 0L : initialDelay;
        this.h = (mask & 1 << 7) != 0 ? 0L : h;
        this.i = (mask & 1 << 8) != 0 ? 0L : i;
        this.constraints = (mask & 1 << 9) != 0 || constraints == null ? new c2.WorkConstraints() : constraints;
        this.k = (mask & 1 << 10) != 0 ? 0 : k;
        this.l = (mask & 1 << 11) != 0 ? 0 : l;
        this.m = (mask & 1 << 12) != 0 ? 30000L : m;
        this.n = (mask & 1 << 13) != 0 ? 0L : n;
        this.o = (mask & 1 << 14) != 0 ? 0L : o;
        this.p = (mask & 1 << 15) != 0 ? -1L : p;
        this.expedited = (mask & 1 << 16) == 0 && expedited;
        this.r_3 = (mask & 1 << 17) != 0 ? 0 : r;
        this.s = (mask & 1 << 18) != 0 ? 0 : s;
        this.u_3 = (mask & 1 << 19) != 0 ? 0L : u;
        this.v = (mask & 1 << 20) != 0 ? 0 : v;
        this.w = (mask & 1 << 21) != 0 ? 0 : w;
        this.traceTag = (mask & 1 << 22) != 0 ? null : traceTag;
    }
}
