// Stand-in for the user-consent SDK's wiring: creates the wrapper a consent session copy uses.
package consent;

import ads.mediation.bridge.AdapterWrapper;

public interface WrapperFactory {
    AdapterWrapper create();
}
