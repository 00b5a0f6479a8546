/*
 * Supplies the current time in milliseconds through a single method.
 */
package app.util;

/** Source of the current time for the work runtime. */
public interface WorkClock {
    long currentTimeMillis();
}
