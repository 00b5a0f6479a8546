// Stand-in for Firebase telemetry upload: takes a named event from a source.
package tracking;

public interface EventTracker {
    void track(String event, String source);
}
