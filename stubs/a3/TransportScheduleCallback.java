// Stand-in for Firebase telemetry upload: the callback told when an event is scheduled (kind selects the caller).
package a3;

public final class TransportScheduleCallback {
    public final int kind;

    public TransportScheduleCallback(int kind) { this.kind = kind; }
}
