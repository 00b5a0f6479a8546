/*
 * Static holder for the PendingIntent overload of startActivityAndCollapse, which may only be
 * called on API 34 or later, as the annotation marks. The class cannot be instantiated.
 */
package k0;

import android.app.PendingIntent;
import android.service.quicksettings.TileService;

import androidx.annotation.RequiresApi;

/** Tile calls of API 34. */
@RequiresApi(34)
public final class TileServiceApi34 {
    private TileServiceApi34() {
    }

    /** Starts the pending activity and collapses the quick settings. */
    public static void startActivityAndCollapse(TileService service, PendingIntent intent) {
        service.startActivityAndCollapse(intent);
    }
}
