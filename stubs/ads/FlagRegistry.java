// Stand-in for Google Mobile Ads: the registry of declared ads flags.
package ads;

public final class FlagRegistry {}
