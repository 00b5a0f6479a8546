/*
 * Immutable key pairing a work spec id with a generation number, compared and hashed by both
 * fields; the id must pass a not-null check.
 */
package app.work;

import check.Checks;

public final class WorkGenerationalId {
    public final String workSpecId;
	public final int generation;

	public WorkGenerationalId(final String workSpecId, final int generation) {
		Checks.checkNotNull("workSpecId", workSpecId);
        this.workSpecId = workSpecId;
		this.generation = generation;
	}

	@Override
	public final boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof WorkGenerationalId)) {
			return false;
		}
		final WorkGenerationalId workGenerationalId = (WorkGenerationalId)object;
		if (!Checks.areEqual(this.workSpecId, workGenerationalId.workSpecId)) {
			return false;
		}
		if (this.generation != workGenerationalId.generation) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Uses the same two fields as equals, so equal keys hash alike. Example: id hash h with
		// generation 3 gives h*31 + 3.
		return this.workSpecId.hashCode() * 31 + this.generation;
	}

	@Override
	public final String toString() {
		return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ")";
	}
}
