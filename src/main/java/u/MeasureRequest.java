/*
 * Mutable record passed between a layout and its measurer: the caller fills behaviours and
 * dimensions, and the measurer writes the measured sizes, baseline and flags back into the same
 * instance.
 */
package u;

/**
 * One measure request and its answer: behaviours and sizes in; measured width, height, baseline,
 * has-baseline and needs-another-pass out; measureStrategy is the measure strategy.
 */
public final class MeasureRequest {
    public int horizontalBehaviour;
    public int verticalBehaviour;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean measuredNeedsSolverPass;
    public int measureStrategy;
}
