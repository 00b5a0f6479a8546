/*
 * Sends theme action intents to ActionActivity and checks the app-theme preferences it writes, the
 * toasts it shows and that it finishes at once. Each intent is made explicit by class name and
 * driven through setup, so the whole action runs on creation. The tests read the default shared
 * preferences file directly by its package-based name. The tutorial-done flag decides whether the
 * activity acts at all: tests that expect changes set it first, and without it the activity
 * forwards to the splash screen.
 */
package com.calranix.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calranix.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActionActivityTest {

    /**
     * Every action name is this prefix plus a suffix such as THEME_DAY_NIGHT.
     */
    private static final String ACTION = "com.example.theme.intent.action.";

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The package name plus _preferences names the default shared preferences file, which the
     * activity writes.
     */
    private final SharedPreferences preferences = context.getSharedPreferences(
            context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

    private ActionActivity send(Intent intent) {
        return Robolectric.buildActivity(ActionActivity.class,
                intent.setClassName(context, ActionActivity.class.getName())).setup().get();
    }

    private String alt() {
        return preferences.getString("pref_settings_app_theme_alt", null);
    }

    @Test
    public void actionsToggleAndSetTheAppThemeThenFinish() {
        // Without this flag the activity would forward to the splash screen instead of acting.
        preferences.edit().putBoolean("pref_tutorial_done", true).commit();

        // From no value, the first day-night toggle stores 3 and the second stores 2, so the
        // toggle alternates between 3 and 2.
        assertTrue(send(new Intent(ACTION + "THEME_DAY_NIGHT")).isFinishing());
        assertEquals("3", alt());
        send(new Intent(ACTION + "THEME_DAY_NIGHT"));
        assertEquals("2", alt());
        // The auto-custom toggle alternates the same way with negative values: -3, then -2.
        send(new Intent(ACTION + "THEME_AUTO_CUSTOM"));
        assertEquals("-3", alt());
        send(new Intent(ACTION + "THEME_AUTO_CUSTOM"));
        assertEquals("-2", alt());
        // One toast per toggle: four sends, four toasts.
        assertEquals(4, ShadowToast.shownToastCount());

        // THEME with theme -4 sets the main alt value directly to the given -3.
        send(new Intent(ACTION + "THEME").putExtra("adt_extra_theme", "-4")
                .putExtra("adt_extra_value", "-3"));
        assertEquals("-3", alt());
        // With theme 3 the value goes to the night preference instead and the main one stays -3;
        // the two applied THEME sends bring the toast count to six.
        send(new Intent(ACTION + "THEME").putExtra("adt_extra_theme", "3")
                .putExtra("adt_extra_value", "2"));
        assertEquals("2", preferences.getString("pref_settings_app_theme_night_alt", null));
        assertEquals("-3", alt());
        assertEquals(6, ShadowToast.shownToastCount());

        // Without a value nothing is written and no toast is shown, so the count stays at 6.
        send(new Intent(ACTION + "THEME").putExtra("adt_extra_theme", "-4"));
        assertEquals("-3", alt());
        assertEquals(6, ShadowToast.shownToastCount());
    }

    @Test
    public void nightRefreshesTheShortcuts() {
        preferences.edit().putBoolean("pref_tutorial_done", true).commit();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Lets work posted during startup run before the action is sent.
        looper.idleFor(Duration.ofSeconds(1));

        send(new Intent(ACTION + "THEME_DAY_NIGHT"));
        assertEquals("3", alt());
        // A second of idling lets the shortcut refresh caused by the change run.
        looper.idleFor(Duration.ofSeconds(1));
        // With alt at 3 the alt shortcut's label is the day entry; if no shortcut with that id
        // exists, fail runs.
        for (ShortcutInfo shortcut : context.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if ("shortcut_theme_alt".equals(shortcut.getId())) {
                assertEquals(context.getString(R.string.ads_theme_entry_day), shortcut.getShortLabel().toString());
                return;
            }
        }
        fail();
    }

    @Test
    public void sendsAFirstStartToTheSplashInsteadOfActing() {
        // No tutorial flag is set here, so this counts as a first start.
        ActionActivity activity = send(new Intent(ACTION + "THEME_DAY_NIGHT"));

        assertTrue(activity.isFinishing());
        // The preference stays unset because the action never ran.
        assertEquals(null, alt());
        assertEquals(SplashActivity.class.getName(), shadowOf((Application) context)
                .getNextStartedActivity().getComponent().getClassName());
    }
}
