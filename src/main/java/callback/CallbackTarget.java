/*
 * Single-method interface for objects that accept a ProviderCallback.
 */
package callback;

import provider.ProviderCallback;

/** Takes the callback of a provider. */
public interface CallbackTarget {
    void setCallback(ProviderCallback callback);
}
