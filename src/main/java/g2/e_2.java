package g2;

import android.content.Intent;
import android.service.quicksettings.TileService;

import androidx.annotation.RequiresApi;

/** Tile calls of API 24. */
@RequiresApi(24)
public final class e_2 {
    private e_2() {
    }

    /** Starts the activity and collapses the quick settings. */
    @SuppressWarnings("deprecation")
    public static void h(TileService service, Intent intent) {
        service.startActivityAndCollapse(intent);
    }
}
