/*
 * Sends DYNAMIC_THEME intents straight to ThemeReceiver.onReceive with the theme, value and data
 * extras, then reads the default shared preferences to see what it stored. A code made by
 * ThemeFileUtils.encodeTheme is decoded and stored for the day, and a second call stores the night
 * theme and its value. With dynamic themes turned off, the receiver ignores both data and value.
 */
package com.calranix.theme.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;

import files.ThemeFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeReceiverTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The package's default preferences file, where the receiver writes.
     */
    private final SharedPreferences preferences = context.getSharedPreferences(
            context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

    /**
     * Calls the receiver directly, not through the broadcast system; any of the extras may be
     * null.
     */
    private void receive(String theme, String value, String data) {
        new ThemeReceiver().onReceive(context,
                new Intent("com.example.theme.intent.action.DYNAMIC_THEME")
                        .putExtra("adt_extra_theme", theme)
                        .putExtra("adt_extra_value", value)
                        .putExtra("adt_extra_data", data));
    }

    @Test
    public void savesAThemeSentAsACodeForTheDayAndTheNight() throws Exception {
        DynamicAppTheme sent = new DynamicAppTheme(
                "{\"type\":2,\"backgroundColor\":\"#FFFAFAFA\",\"primaryColor\":\"#FF3F51B5\"}");
        String code = ThemeFileUtils.encodeTheme(sent);

        // The call with "2" and no value is checked against the day key.
        receive("2", null, code);
        DynamicAppTheme day = new DynamicAppTheme(
                preferences.getString("pref_settings_app_theme_day", null));
        assertEquals(0xFF3F51B5, day.getPrimaryColor());
        assertEquals(0xFFFAFAFA, day.getBackgroundColor());
        // The stored theme equals the sent one as JSON, so encoding and decoding keep it whole.
        assertEquals(sent.toJsonString(), day.toJsonString());

        // With "3" and value "1", the value goes to the night alt key and the same theme is stored
        // under the night key.
        receive("3", "1", code);
        assertEquals("1", preferences.getString("pref_settings_app_theme_night_alt", null));
        assertEquals(day.toJsonString(), preferences.getString("pref_settings_app_theme_night", null));
    }

    @Test
    public void ignoresTheDataAndValueWhenDynamicThemesAreTurnedOff() {
        // "0" in the dynamic theme setting turns the feature off before the intent arrives.
        preferences.edit().putString("pref_settings_dynamic_theme", "0").commit();

        receive("3", "1", "{\"type\":3,\"primaryColor\":\"#FF000000\"}");

        assertNull(preferences.getString("pref_settings_app_theme_night_alt", null));
        assertNull(preferences.getString("pref_settings_app_theme_night", null));
    }
}
