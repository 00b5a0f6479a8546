// Stand-in for the user-consent SDK: settings of the consent form.
package consentsdk;

public final class FormConfig {}
