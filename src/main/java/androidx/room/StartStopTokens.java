/*
 * Keeps one token per work generation, creates it on demand, and removes it either singly or for a
 * whole spec.
 */
package androidx.room;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.work.WorkGenerationalId;
import tokens.WorkToken;

/** Start/stop tokens by work generation; callers hold their own lock. */
public class StartStopTokens {
    /**
     * Insertion order is kept, so removeAll returns tokens in creation order.
     */
    public final Map<WorkGenerationalId, WorkToken> tokens = new LinkedHashMap<>();

    /** The token of this generation, created on first request. */
    public WorkToken tokenFor(WorkGenerationalId id) {
        // Lookup uses WorkGenerationalId's equals and hashCode, so equal ids share one token.
        WorkToken token = tokens.get(id);
        if (token == null) {
            token = new WorkToken(id);
            tokens.put(id, token);
        }
        return token;
    }

    /** Removes and returns the tokens of every generation of the spec. */
    public List<WorkToken> removeAll(String workSpecId) {
        List<WorkToken> removed = new ArrayList<>();
        // Removing through the iterator avoids a ConcurrentModificationException during the scan.
        for (Iterator<Map.Entry<WorkGenerationalId, WorkToken>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<WorkGenerationalId, WorkToken> entry = it.next();
            // Matches every generation of the spec; an unknown id gives an empty list.
            if (entry.getKey().workSpecId.equals(workSpecId)) {
                removed.add(entry.getValue());
                it.remove();
            }
        }
        return removed;
    }

    /** Removes and returns the token of this generation, or null. */
    public WorkToken remove(WorkGenerationalId id) {
        return tokens.remove(id);
    }
}
