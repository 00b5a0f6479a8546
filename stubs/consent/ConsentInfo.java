// Stand-in for the user-consent SDK: settings a consent form loader is given.
package consent;

public final class ConsentInfo {}
