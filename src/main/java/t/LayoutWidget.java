/*
 * Plain size data for one widget. Both sides start fixed (1) with zero size. The setters clamp to
 * the minimums: setWidth(50) with minWidth 80 stores 80.
 */
package t;

/**
 * A widget of a constraint layout. dimensionBehaviours holds the horizontal and vertical size
 * behaviours (1 fixed, 2 wrap, 3 match constraints, 4 match parent), matchConstraintDefaults the
 * match-constraint default per side, dimensionRatio the dimension ratio, minWidth and minHeight the
 * minimum width and height.
 */
public class LayoutWidget {
    public final int[] dimensionBehaviours = {1, 1};
    public final int[] matchConstraintDefaults = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    /**
     * A change to minWidth or minHeight does not re-clamp the stored size; the clamp applies only
     * on the next setWidth or setHeight.
     */
    public int minWidth;
    public int minHeight;
    protected int width;
    protected int height;
    protected int baseline;

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    /** Sets the width, never below the minimum width. */
    public void setWidth(int w) { width = Math.max(w, minWidth); }

    /** Sets the height, never below the minimum height. */
    public void setHeight(int h) { height = Math.max(h, minHeight); }

    /**
     * The baseline is stored as given, with no clamp.
     */
    public void setBaselineDistance(int b) { baseline = b; }
}
