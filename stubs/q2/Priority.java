// Stand-in for Firebase telemetry upload: priority of a transport context.
package q2;

public enum Priority {
    DEFAULT
}
