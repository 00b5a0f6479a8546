/*
 * Saves palettes, parses them from JSON, and returns the current one or one by position, each
 * typed as AccessibleSnackbar.
 */
package app.ui;

import app.feedback.AccessibleSnackbar;

public interface PaletteStore {
    void savePalette(AccessibleSnackbar snackbar);

    AccessibleSnackbar loadPalette(String json);

    AccessibleSnackbar getCurrentPalette();

    AccessibleSnackbar getPaletteAt(int position);
}
