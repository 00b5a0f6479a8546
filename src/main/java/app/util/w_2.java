package app.util;

import java.util.Set;
import java.util.UUID;

/** A built work request: its id, spec and tags. */
public final class w_2 {
    public final UUID a;
    public final l2.q_2 b;
    public final Set<String> c;

    public w_2(UUID a, l2.q_2 b, Set<String> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
