/*
 * String-keyed value map. A copy gets a new map with the same entries, so adding or removing keys
 * in one leaves the other unchanged.
 */
package c2;

import java.util.HashMap;
import java.util.Map;

/** Key-value data handed to or returned by a work request. */
public final class WorkData {
    public final Map<String, Object> values;

    public WorkData() { values = new HashMap<>(); }

    /** A copy, or empty data for null. */
    public WorkData(WorkData other) { values = other == null ? new HashMap<>() : new HashMap<>(other.values); }
}
