// Stand-in for Firebase telemetry upload's wiring: a provider linked to the next one.
package provider;

public final class ProviderLink {
    public ProviderLink next;
}
