/*
 * Immutable record tying a work spec id and generation to a system id, compared field by field on
 * all three values.
 */
package app.work;

import check.Checks;

public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

	/**
	 * Arguments come in the order generation, system id, then work spec id, which differs from the
	 * field order.
	 */
	public SystemIdInfo(final int generation, final int systemId, final String id) {
		Checks.checkNotNull("workSpecId", id);
        this.workSpecId = id;
		this.generation = generation;
		this.systemId = systemId;
	}

	@Override
	public final boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof SystemIdInfo)) {
   			return false;
		}
		final SystemIdInfo systemIdInfo = (SystemIdInfo)object;
		if (!Checks.areEqual(this.workSpecId, systemIdInfo.workSpecId)) {
			return false;
		}
		if (this.generation != systemIdInfo.generation) {
			return false;
		}
		if (this.systemId != systemIdInfo.systemId) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Uses the same three fields as equals, so equal records hash alike. Example: with id hash
		// h, generation 2 and system id 5 the result is (h*31 + 2)*31 + 5.
		return (this.workSpecId.hashCode() * 31 + this.generation) * 31 + this.systemId;
	}

	@Override
	public final String toString() {
		return "SystemIdInfo(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ", systemId=" + this.systemId + ")";
	}
}
