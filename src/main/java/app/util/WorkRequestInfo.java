/*
 * Holder with final fields that bundles a work request's UUID with its l2.WorkRequestSpec and its
 * tag set, stored as given.
 */
package app.util;

import java.util.Set;
import java.util.UUID;

/** A built work request: its id, spec and tags. */
public final class WorkRequestInfo {
    public final UUID id;
    public final l2.WorkRequestSpec workSpec;
    public final Set<String> tags;

    public WorkRequestInfo(UUID id, l2.WorkRequestSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
