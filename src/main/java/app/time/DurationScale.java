/*
 * Pairs each duration scale with the matching TimeUnit, one constant per unit from nanoseconds to
 * days, in the same order.
 */
package app.time;

import java.util.concurrent.TimeUnit;

/** A unit of duration over its time unit. */
public enum DurationScale {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    DurationScale(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
