/*
 * Rule for work whose required network type is NOT_ROAMING; it is met while the state tracker
 * reports that kind 5 holds.
 */
package rules;

import androidx.work.Constraints;
import androidx.work.NetworkType;

import tracking.StateTracker;

/** The network must not be roaming (state kind 5). */
public final class NetworkStateRule extends ConstraintRule {
    public final StateTracker tracker;

    public NetworkStateRule(StateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean requires(Constraints constraints) {
        return constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isMet() {
        // Kind 5 must match the tracker's numbering, which the other rules share for kinds 0 to 6.
        return tracker.holds(5);
    }
}
