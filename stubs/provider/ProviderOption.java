// Stand-in for Firebase telemetry upload's wiring: how a provider is set up.
package provider;

public enum ProviderOption { DEFAULT }
