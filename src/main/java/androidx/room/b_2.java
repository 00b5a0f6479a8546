package androidx.room;

import java.util.Set;

/** Migration settings of a database: k requires migrations, l allows a destructive downgrade, m lists versions that need none. */
public class b_2 {
    public boolean k;
    public boolean l;
    public Set<Integer> m;
}
