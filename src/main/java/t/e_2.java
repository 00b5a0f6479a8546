package t;

import java.util.ArrayList;

/** The root widget of a constraint layout: children q0, optimization level t0, s0.b set when it must lay out again. */
public class e_2 extends d_2 {
    public final ArrayList<d_2> q0 = new ArrayList<>();
    public final Graph s0 = new Graph();
    public int t0;

    /** Lays out the children: a side that matches its parent takes the root's size. */
    public void U() {
        for (d_2 child : q0) {
            if (child.p0[0] == 4) child.O(width);
            if (child.p0[1] == 4) child.L(height);
        }
        s0.b = false;
    }

    public static final class Graph {
        public boolean b;
    }
}
