/*
 * Asks the system to start listening to a quick settings tile so that it can update its shown
 * state.
 */
package app.tile;

import android.content.ComponentName;
import android.content.Context;
import android.service.quicksettings.TileService;

/**
 * Quick settings tile helpers.
 */
public final class TileUtils {

    /** Asks the system to bind the tile so it refreshes its state. */
    public static void requestTileUpdate(Context context, Class<? extends TileService> service) {
        // A null context is ignored rather than failing.
        if (context != null) {
            TileService.requestListeningState(context, new ComponentName(context, service));
        }
    }
}
