// Stand-in for the user-consent SDK: the store, settings and options one consent session uses.
package consent;

public final class ConsentSession {
    public final ConsentStore store;
    public final config.ConsentSettings settings;
    public final ConsentOptions options;

    public ConsentSession(ConsentStore store, config.ConsentSettings settings, ConsentOptions options) {
        this.store = store;
        this.settings = settings;
        this.options = options;
    }
}
