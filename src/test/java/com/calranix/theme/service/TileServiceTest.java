/*
 * Robolectric tests that run each quick-settings tile service through start listening, two clicks
 * and stop listening, then check the tile label after every step and the value left under
 * "pref_settings_app_theme_alt". The helper builds and creates the service, records the first
 * label and checks that the tile is active, then clicks twice and returns the three labels. Both
 * tests read the app's default shared preferences file.
 */
package com.calranix.theme.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.quicksettings.Tile;

import androidx.test.core.app.ApplicationProvider;

import com.calranix.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tile.BaseTileService;

@RunWith(RobolectricTestRunner.class)
public class TileServiceTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The "<package>_preferences" name with MODE_PRIVATE is the file that Android's default shared
     * preferences use.
     */
    private final SharedPreferences preferences = context.getSharedPreferences(
            context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

    /** Starts listening, clicks twice and returns the labels shown after each step. */
    private String[] listenAndClick(Class<? extends BaseTileService> type) {
        BaseTileService service = Robolectric.buildService(type).create().get();
        service.onStartListening();
        Tile tile = service.getQsTile();
        // Slot 0 holds the label before any click, and slots 1 and 2 hold it after the first and
        // second clicks.
        String[] labels = new String[3];
        labels[0] = String.valueOf(tile.getLabel());
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        for (int i = 1; i < 3; i++) {
            service.onClick();
            // Runs the work queued on the main looper before the label is read, so any update
            // posted by the click has already been applied.
            shadowOf(Looper.getMainLooper()).idle();
            labels[i] = String.valueOf(tile.getLabel());
        }
        service.onStopListening();
        return labels;
    }

    @Test
    public void autoTileTogglesBetweenAutoAndCustom() {
        String[] labels = listenAndClick(AutoTileService.class);

        // After two clicks the label is back at its starting entry, yet the stored alternate value
        // is still checked to be "-3".
        assertEquals("-3", preferences.getString("pref_settings_app_theme_alt", null));
        assertEquals(context.getString(R.string.ads_theme_entry_custom), labels[0]);
        assertEquals(context.getString(R.string.ads_theme_entry_auto), labels[1]);
        assertEquals(context.getString(R.string.ads_theme_entry_custom), labels[2]);
    }

    @Test
    public void nightTileTogglesBetweenNightAndDay() {
        String[] labels = listenAndClick(NightTileService.class);

        assertEquals("2", preferences.getString("pref_settings_app_theme_alt", null));
        assertEquals(context.getString(R.string.ads_theme_entry_night), labels[0]);
        assertEquals(context.getString(R.string.ads_theme_entry_day), labels[1]);
        assertEquals(context.getString(R.string.ads_theme_entry_night), labels[2]);
    }
}
