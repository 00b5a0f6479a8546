/*
 * Handles a button of a slider dialog by copying the slider's current value, read from its
 * progress, into the dialog's value field.
 */
package app.dialogs;

import android.content.DialogInterface;

/** Positive button of the slider dialog: keeps the slider's value. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final SliderDialog dialog;

    public DialogButtonListener(int kind, SliderDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Without a slider the stored value stays unchanged. kind does not affect the result.
        if (dialog.slider != null) {
            dialog.value = dialog.slider.getValueFromProgress();
        }
    }
}
