// Stand-in for the user-consent SDK: resources a consent form is built from (none exist here).
package consent;

public final class FormResources {}
