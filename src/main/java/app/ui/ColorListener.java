/*
 * Callbacks receive the SliderView whose color was changed, added or removed.
 */
package app.ui;

import app.slider.SliderView;

public interface ColorListener {
    void onColorChanged(SliderView colorItem, boolean apply);

    void onColorAdded(SliderView colorItem);

    void onColorRemoved(SliderView colorItem);
}
