/*
 * Quick settings tile that toggles the stored alternate app theme value between "3" and "2". While
 * the value is "3" the tile shows the day icon and label, and otherwise the night ones. A click
 * writes the other value and may then close the drawer.
 */
package com.calranix.theme.service;

import android.annotation.TargetApi;
import android.os.Build;
import android.service.quicksettings.Tile;

import androidx.emoji2.text.TileStates;

import com.calranix.theme.R;

import app.adapter.DispatchAdapter;

import icon.TileIcons;

import app.preferences.AppPreferences;

import tile.BaseTileService;

import app.util.AppUtils;

/**
 * A quick tile to toggle night theme.
 */
@TargetApi(Build.VERSION_CODES.N)
public class NightTileService extends BaseTileService {

    @Override
    public final void refreshTile() {
        // A null tile means the tile is not bound, so there is nothing to update.
        Tile tile = getQsTile();
        if (tile == null) {
            return;
        }

        // Any value other than "3", null included, shows the night pair.
        if ("3".equals(AppUtils.getAppThemeAlt())) {
            tile.setIcon(TileIcons.getDayIcon(this));
            tile.setLabel(getString(R.string.ads_theme_entry_day));
        } else {
            tile.setIcon(TileIcons.getNightIcon(this));
            tile.setLabel(getString(R.string.ads_theme_entry_night));
        }

        // Both branches leave the tile active, and nothing is shown until updateTile pushes the
        // changes.
        TileStates.setActive(tile);
        tile.updateTile();
    }

    @Override
    public final void onClick() {
        super.onClick();

        if ("3".equals(AppUtils.getAppThemeAlt())) {
            AppUtils.setAppThemeAlt("2");
        } else {
            AppUtils.setAppThemeAlt("3");
        }

        DispatchAdapter.getInstance();
        // The drawer closes only when this stored flag is true; a missing value reads as false.
        if (AppPreferences.getInstance().load(null,
                "pref_settings_notification_close_drawer", false)) {
            DispatchAdapter.getInstance();
            DispatchAdapter.closeNotification(this);
        }
    }
}
