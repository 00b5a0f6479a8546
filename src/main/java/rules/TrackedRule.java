/*
 * One rule class covers five constraints, chosen by kind. The battery constructor fixes kind 1 and
 * answers from the level tracker. The other constructor answers from the state tracker, using the
 * kind it was given.
 */
package rules;

import androidx.work.Constraints;
import androidx.work.NetworkType;

import tracking.LevelTracker;
import tracking.StateTracker;

/**
 * A rule on a tracked state: kind 0 charging, 2 connected network, 3 unmetered network, 4
 * storage not low; or the battery not low.
 */
public final class TrackedRule extends ConstraintRule {
    public final StateTracker tracker;
    public final LevelTracker battery;
    public final int kind;

    public TrackedRule(StateTracker tracker, int kind) {
        this.tracker = tracker;
        this.battery = null;
        this.kind = kind;
    }

    public TrackedRule(LevelTracker battery) {
        this.tracker = null;
        this.battery = battery;
        this.kind = 1;
    }

    @Override
    public boolean requires(Constraints constraints) {
        // Any kind not listed, 4 or otherwise, falls to the storage-not-low check.
        switch (kind) {
            case 0: return constraints.requiresCharging();
            case 1: return constraints.requiresBatteryNotLow();
            case 2: return constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3: return constraints.getRequiredNetworkType() == NetworkType.UNMETERED;
            default: return constraints.requiresStorageNotLow();
        }
    }

    @Override
    public boolean isMet() {
        // battery is set only by the battery constructor, so kind 1 never reaches tracker.holds,
        // and for every other kind the tracker is the one given.
        return battery != null ? battery.isNotLow() : tracker.holds(kind);
    }
}
