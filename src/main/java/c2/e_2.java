package c2;

import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Set;

/** Constraints of a work request: network type a, charging c, idle d, battery e, storage f, content triggers g. */
public final class e_2 {
    public int a;
    public boolean c;
    public boolean d;
    public boolean e;
    public boolean f;
    public final Set<Uri> g;

    public e_2() { g = new LinkedHashSet<>(); }

    /** A copy, or no constraints for null. */
    public e_2(e_2 other) {
        this();
        if (other != null) {
            a = other.a;
            c = other.c;
            d = other.d;
            e = other.e;
            f = other.f;
            g.addAll(other.g);
        }
    }

    /** Whether content URI triggers are set. */
    public boolean b() { return !g.isEmpty(); }
}
