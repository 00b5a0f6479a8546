package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Dialog with two input modes, 1 and 2, and a toggle view O that shows which one is on. */
public class m_2 extends DialogFragment {
    public int i0 = 1;
    public View O;

    public void J0(int mode) {
        i0 = mode;
    }

    public void K0(View toggle) {
        if (toggle != null) {
            toggle.setSelected(i0 == 2);
        }
    }
}
