// Stand-in for Firebase telemetry upload: conditions an upload job may wait for.
package scheduling;

public enum Flag { NETWORK_UNMETERED, DEVICE_CHARGING, DEVICE_IDLE }
