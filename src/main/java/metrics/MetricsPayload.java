package metrics;

/** The client metrics sent along with an event upload. */
public final class MetricsPayload {
}
