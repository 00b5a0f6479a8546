/*
 * Dialog fragment that creates a DelegatingDialog with the fragment's context and theme, then
 * applies the fragment's style through that dialog's delegate. Any other dialog type gets the
 * standard DialogFragment setup.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DelegatingDialog(getContext(), getTheme());
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        if (!(dialog instanceof DelegatingDialog)) {
            super.setupDialog(dialog, style);
            return;
        }

        DelegatingDialog delegatingDialog = (DelegatingDialog) dialog;
        switch (style) {
            case STYLE_NO_INPUT:
                ((Dialog) delegatingDialog).getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // STYLE_NO_INPUT falls through to here, so a no-input dialog also gets window feature
            // 1 requested on its delegate, just as the no-frame and no-title styles do.
            case STYLE_NO_FRAME:
            case STYLE_NO_TITLE:
                delegatingDialog.getDelegate().requestWindowFeature(1);
                break;
        }
    }
}
