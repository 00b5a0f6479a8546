// Stand-in for Firebase telemetry upload: the encoding an event payload is written in.
package q2;

public final class b_2 {
    public final String name;

    public b_2(String name) { this.name = name; }
}
