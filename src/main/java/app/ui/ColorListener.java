package app.ui;

import app.color.ColorItem;

/**
 * Reports color item edits, additions and removals as separate events.
 */
public interface ColorListener {
    void onColorChanged(ColorItem colorItem, boolean apply);

    void onColorAdded(ColorItem colorItem);

    void onColorRemoved(ColorItem colorItem);
}
