/*
 * Rule for work whose required network type is METERED; it is met while the state tracker reports
 * that kind 6 holds.
 */
package rules;

import androidx.work.Constraints;
import androidx.work.NetworkType;

import tracking.StateTracker;

/** The network must be metered (state kind 6). */
public final class NetworkTypeRule extends ConstraintRule {
    public final StateTracker tracker;

    public NetworkTypeRule(StateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean requires(Constraints constraints) {
        return constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isMet() {
        // Kind 6 must match the same tracker numbering that the sibling rules use for their own
        // kinds.
        return tracker.holds(6);
    }
}
