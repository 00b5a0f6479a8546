package androidx.emoji2.text;

import android.service.quicksettings.Tile;

/** Quick-settings tile helper. */
public final class y_2 {
    private y_2() {}

    public static void D(Tile tile) {
        tile.setState(Tile.STATE_ACTIVE);
    }
}
