package c2;

import java.util.HashMap;
import java.util.Map;

/** Key-value data handed to or returned by a work request. */
public final class i_2 {
    public final Map<String, Object> a;

    public i_2() { a = new HashMap<>(); }

    /** A copy, or empty data for null. */
    public i_2(i_2 other) { a = other == null ? new HashMap<>() : new HashMap<>(other.a); }
}
