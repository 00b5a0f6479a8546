/*
 * Static holder for a call that needs API 24. The private constructor prevents instances, and the
 * RequiresApi annotation makes callers check the level first.
 */
package g2;

import android.content.Intent;
import android.service.quicksettings.TileService;

import androidx.annotation.RequiresApi;

/** Tile calls of API 24. */
@RequiresApi(24)
public final class TileServiceApi24 {
    private TileServiceApi24() {
    }

    /** Starts the activity and collapses the quick settings. */
    @SuppressWarnings("deprecation")
    public static void startActivityAndCollapse(TileService service, Intent intent) {
        service.startActivityAndCollapse(intent);
    }
}
