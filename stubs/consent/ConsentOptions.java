// Stand-in for the user-consent SDK: consent form options.
package consent;

public final class ConsentOptions {}
