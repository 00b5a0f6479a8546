// Stand-in for the user-consent SDK: optional consent request features.
package consent;

public enum ConsentFeature { PREVIEWING_DEBUG_MESSAGES }
