// Stand-in for Firebase telemetry upload's wiring: checks the setup option before a provider is made.
package provider;

import java.util.Objects;

public final class ProviderSetup {
    public static ProviderOption prepare(ProviderOption option) { return Objects.requireNonNull(option); }
}
