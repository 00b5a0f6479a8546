/*
 * Stores a dialog's input mode and mirrors it on a toggle view, which is selected only in mode 2.
 */
package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Dialog with two input modes, 1 and 2, and a toggle view that shows which one is on. */
public class InputModeDialog extends DialogFragment {
    public int inputMode = 1;
    public View toggleView;

    public void setInputMode(int mode) {
        inputMode = mode;
    }

    /**
     * Call after setInputMode so the toggle matches; a null toggle is skipped.
     */
    public void updateToggle(View toggle) {
        if (toggle != null) {
            toggle.setSelected(inputMode == 2);
        }
    }
}
