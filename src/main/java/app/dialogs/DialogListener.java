/*
 * Once an alert dialog is shown, gives its neutral button its own click listener: a
 * ClickDispatcher of kind 0 that holds this object and, through it, the fragment.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Wires the neutral button of a shown dialog to the fragment's reset action. */
public final class DialogListener implements DialogInterface.OnShowListener {

    public final BaseDialogFragment fragment;
    public final int kind;

    public DialogListener(BaseDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Done on show because the buttons exist only then. The cast requires an appcompat
        // AlertDialog. A dialog without a neutral button is left alone.
        View neutral = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutral != null) {
            neutral.setOnClickListener(new ClickDispatcher(0, this));
        }
    }
}
