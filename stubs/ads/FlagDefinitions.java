// Stand-in for Google Mobile Ads: holds the ads flag registry.
package ads;

public final class FlagDefinitions {
    public static final FlagRegistry registry = new FlagRegistry();
}
