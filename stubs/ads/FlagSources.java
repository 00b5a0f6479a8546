// Stand-in for Google Mobile Ads: the current ads flag source.
package ads;

import java.util.concurrent.atomic.AtomicReference;

public final class FlagSources {
    public static final AtomicReference<PreferenceFlagSource> current = new AtomicReference<>();
}
