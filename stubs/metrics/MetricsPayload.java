// Stand-in for Firebase telemetry upload: the client metrics sent along with an event upload.
package metrics;

public final class MetricsPayload {
}
