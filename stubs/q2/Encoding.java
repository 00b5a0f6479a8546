// Stand-in for Firebase telemetry upload: the encoding an event payload is written in.
package q2;

public final class Encoding {
    public final String name;

    public Encoding(String name) { this.name = name; }
}
