/*
 * Immutable holder that pairs one work generational id with a started run.
 */
package tokens;

import app.work.WorkGenerationalId;

/** Token handed out when one generation of a work spec is started, and taken back when it stops. */
public final class WorkToken {
    public final WorkGenerationalId id;

    public WorkToken(WorkGenerationalId id) {
        this.id = id;
    }
}
