/*
 * Mutable set of conditions for a work request. A new instance has network type 0 and every flag
 * false. The copy constructor copies each field and puts the trigger URIs into a fresh
 * insertion-ordered set, so later changes to either set leave the other untouched.
 */
package c2;

import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Set;

/** Constraints of a work request: network type, charging, idle, battery, storage and content triggers. */
public final class WorkConstraints {
    public int requiredNetworkType;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public final Set<Uri> contentUriTriggers;

    public WorkConstraints() { contentUriTriggers = new LinkedHashSet<>(); }

    /** A copy, or no constraints for null. */
    public WorkConstraints(WorkConstraints other) {
        // this() runs first so that the trigger set exists even when other is null.
        this();
        if (other != null) {
            requiredNetworkType = other.requiredNetworkType;
            requiresCharging = other.requiresCharging;
            requiresDeviceIdle = other.requiresDeviceIdle;
            requiresBatteryNotLow = other.requiresBatteryNotLow;
            requiresStorageNotLow = other.requiresStorageNotLow;
            contentUriTriggers.addAll(other.contentUriTriggers);
        }
    }

    /** Whether content URI triggers are set. */
    public boolean hasContentUriTriggers() { return !contentUriTriggers.isEmpty(); }
}
