/*
 * Declares one callback that measures a layout widget and writes the result into the given measure
 * request.
 */
package w;

/** Measures one layout widget into the given request. */
public interface WidgetMeasurer {
    void measure(t.LayoutWidget widget, u.MeasureRequest measure);
}
