// Stand-in for Firebase telemetry upload: priority of a transport context.
package q2;

public enum c_2 {
    DEFAULT
}
