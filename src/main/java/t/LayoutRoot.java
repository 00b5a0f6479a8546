/*
 * Root of a constraint layout that holds the child widgets, an optimization level and a graph
 * flag. Its layout pass only stretches sides marked 4 (match parent) to the root's size, then
 * clears needsLayout; every other side keeps its size.
 */
package t;

import java.util.ArrayList;

/**
 * The root widget of a constraint layout: its children, its optimization level, and
 * graph.needsLayout, set when it must lay out again.
 */
public class LayoutRoot extends LayoutWidget {
    public final ArrayList<LayoutWidget> children = new ArrayList<>();
    public final Graph graph = new Graph();
    public int optimizationLevel;

    /** Lays out the children: a side that matches its parent takes the root's size. */
    public void layout() {
        for (LayoutWidget child : children) {
            // The child's setWidth still clamps: a root width of 300 with a child minWidth of 400
            // gives 400.
            if (child.dimensionBehaviours[0] == 4) child.setWidth(width);
            if (child.dimensionBehaviours[1] == 4) child.setHeight(height);
        }
        graph.needsLayout = false;
    }

    public static final class Graph {
        public boolean needsLayout;
    }
}
