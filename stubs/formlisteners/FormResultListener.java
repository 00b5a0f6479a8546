// Stand-in for the user-consent SDK: receives the result of a consent form.
package formlisteners;

public final class FormResultListener {
    public final int kind;

    public FormResultListener(int kind) { this.kind = kind; }
}
