/*
 * Keeps a reference to a dialog fragment so that a control of its dialog can reach it.
 */
package app.dialogs;

/** Binds a control of a dialog to its fragment. */
public final class DialogBinding {

    public final BaseDialogFragment fragment;

    public DialogBinding(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }
}
