/*
 * Forwards a picked colour to a popup's listener: target must be a ClickDispatcher whose own
 * target is a ColorPickerPopup, or the casts throw ClassCastException, and with no listener set
 * the value is dropped.
 */
package colorpicker;

import app.dialogs.ClickDispatcher;
import app.ui.ValueChangeListener;

/** Colour picker result: kind 0 passes the colour to the listener of the popup that opened it. */
public final class ColorPickerCallback implements ValueChangeListener {

    public final int kind;
    public final Object target;

    public ColorPickerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onValueChanged(int position, int value) {
        ColorPickerPopup popup = (ColorPickerPopup) ((ClickDispatcher) target).target;
        if (popup.listener != null) {
            popup.listener.onValueChanged(position, value);
        }
    }
}
