/*
 * Static helper that puts a quick-settings tile into the active state.
 */
package androidx.emoji2.text;

import android.service.quicksettings.Tile;

/** Quick-settings tile helper. */
public final class TileStates {
    private TileStates() {}

    public static void setActive(Tile tile) {
        tile.setState(Tile.STATE_ACTIVE);
    }
}
