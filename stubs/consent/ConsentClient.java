// Stand-in for the user-consent SDK: the consent client (no consent service here).
package consent;

public final class ConsentClient {}
