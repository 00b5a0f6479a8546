/*
 * Base for quick settings tiles whose subclasses implement refreshTile; the tile redraws when
 * added, when listening starts and on each default preference change while listening.
 */
package tile;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.quicksettings.TileService;

/**
 * Quick settings tile refreshed when it is added, when it starts listening and when a setting
 * changes while it listens.
 */
public abstract class BaseTileService extends TileService
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        refreshTile();
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        // The listener is registered only while the tile listens and is removed in onStopListening
        // before the super call, so preference changes refresh the tile only during listening.
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
        refreshTile();
    }

    @Override
    public void onStopListening() {
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onStopListening();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every key triggers a refresh, not just the keys the tile reads.
        refreshTile();
    }

    /**
     * Updates the tile state, icon and label from the current settings.
     */
    public abstract void refreshTile();
}
