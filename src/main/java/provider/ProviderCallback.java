package provider;

/** Callback set on a provider. */
public interface ProviderCallback {
}
