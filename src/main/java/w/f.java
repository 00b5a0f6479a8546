package w;

/** Measures one layout widget into the given request. */
public interface f {
    void b(t.d_2 widget, u.b_2 measure);
}
