/*
 * Robolectric tests of the settings and wallpaper pages, each opened by starting home with an
 * intent action. The first test taps switches and the app theme rows, checks the stored
 * preferences and which theme previews are enabled, then sends the dynamic theme broadcast. The
 * second sets up a device with live wallpaper and a document picker, buys the app, and follows the
 * wallpaper theme and media rows into the intents they start. start resets the app with
 * Host.newApp before each home, and choose and idle are shared from ThemesFragmentTest.
 */
package app.support.pages;

import static app.support.pages.ThemesFragmentTest.choose;
import static app.support.pages.ThemesFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;


import com.android.billingclient.api.Purchase;
import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.theme.R;
import com.calranix.theme.host.Host;
import com.calranix.theme.activity.HomeActivity;
import com.calranix.theme.activity.ThemeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import billing.BillingManager;
import files.ThemeFileUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The default shared preferences file, named from the package with the _preferences suffix.
     */
    private final SharedPreferences preferences = context.getSharedPreferences(
            context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

    /** The billing stand-in is one per run: the test's own purchase goes with the test. */
    @After
    public void forgetThePurchase() {
        BillingManager.getInstance().purchases.clear();
    }

    @Test
    public void settingsRowsChooseTheThemeModesAndToggleTheSwitches() throws Exception {
        ActivityController<HomeActivity> home = start(Intent.ACTION_APPLICATION_PREFERENCES);
        HomeActivity activity = home.get();
        SettingsFragment settings = Host.find(activity.getSupportFragmentManager(), SettingsFragment.class);
        // Each switch row flips its stored boolean on a click. The defaults passed to getBoolean
        // are the opposite of the expected values, so a key that was never written fails the
        // assertion.
        activity.findViewById(R.id.pref_toast_theme).performClick();
        assertFalse(preferences.getBoolean("pref_settings_toast_theme", true));
        activity.findViewById(R.id.pref_notification_close_drawer).performClick();
        assertTrue(preferences.getBoolean("pref_settings_notification_close_drawer", false));

        // choose(3) picks the fourth entry of the app theme popup, which must be stored as "3".
        settings.appThemePreference.performClick();
        choose(3);
        assertEquals("3", preferences.getString("pref_settings_app_theme_alt", null));
        // The new mode recreates home: the page shown again follows it.
        settings = Host.find(home.get().getSupportFragmentManager(), SettingsFragment.class);
        // Under "Night" only the night theme preview is enabled; the app and day previews are
        // disabled.
        assertEquals("Night", settings.appThemePreference.getValueView().getText().toString());
        assertFalse(settings.appThemePreference.getThemePreview().isEnabled());
        assertFalse(settings.dayThemePreference.getThemePreview().isEnabled());
        assertTrue(settings.nightThemePreference.getThemePreview().isEnabled());

        settings.dynamicThemeSpinner.performClick();
        choose(1);
        assertEquals("1", preferences.getString("pref_settings_dynamic_theme", null));
        // The app theme is read before the broadcast so the test can show the broadcast leaves it
        // untouched.
        String appTheme = preferences.getString("pref_settings_app_theme", null);
        // The broadcast is limited to this package and carries theme "-4", value "2" and an
        // encoded theme. Afterwards the alt app theme must be "2" while the stored app theme
        // string is unchanged.
        context.sendBroadcast(new Intent("com.example.theme.intent.action.DYNAMIC_THEME")
                .setPackage(context.getPackageName())
                .putExtra("adt_extra_theme", "-4").putExtra("adt_extra_value", "2")
                .putExtra("adt_extra_data", ThemeFileUtils.encodeTheme(new DynamicAppTheme(
                        "{\"type\":3,\"primaryColor\":\"#FF000000\"}"))));
        idle();
        assertEquals("2", preferences.getString("pref_settings_app_theme_alt", null));
        assertEquals(appTheme, preferences.getString("pref_settings_app_theme", null));
    }

    @Test
    public void wallpaperCustomModeOpensThePresetsAndThePickedMediaShowsItsName() throws Exception {
        // The live wallpaper feature is declared on the package manager before home is built.
        shadowOf(context.getPackageManager()).setSystemFeature("android.software.live_wallpaper", true);
        // A document picker the media row can open.
        IntentFilter picker = new IntentFilter(Intent.ACTION_OPEN_DOCUMENT);
        picker.addCategory(Intent.CATEGORY_OPENABLE);
        picker.addCategory(Intent.CATEGORY_DEFAULT);
        picker.addDataType("*/*");
        ComponentName documents = new ComponentName("com.android.documentsui", "Picker");
        // Registering a component with this filter gives the media row's ACTION_OPEN_DOCUMENT
        // intent an activity to resolve to.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(documents);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(documents, picker);
        HomeActivity activity = start("com.example.theme.intent.action.WALLPAPER").get();
        // The purchase is added after home starts. After idle the theme row is enabled, while its
        // preview stays disabled until a custom mode is chosen.
        BillingManager.getInstance().addPurchase("inapp_app_lifetime", new Purchase(new JSONObject()));
        idle();
        WallpaperFragment wallpaper = Host.find(activity.getSupportFragmentManager(), WallpaperFragment.class);
        assertTrue(wallpaper.themePreview.isEnabled());
        assertFalse(wallpaper.themePreview.getThemePreview().isEnabled());

        wallpaper.themePreview.performClick();
        // choose(1) picks the mode stored as "-2", which enables the preview.
        choose(1);
        assertEquals("-2", preferences.getString("pref_settings_wallpaper_theme_alt", null));
        assertTrue(wallpaper.themePreview.getThemePreview().isEnabled());
        wallpaper.themePreview.getThemePreview().performClick();
        // The preview click starts the wallpaper theme action for a result; building ThemeActivity
        // from that same intent shows it opens on the wallpaper presets page.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.calranix.android.dynamic.support.intent.action.THEME_WALLPAPER",
                request.intent.getAction());
        ThemeActivity presets = Robolectric.buildActivity(ThemeActivity.class, request.intent).setup().get();
        idle();
        assertTrue(presets.getSupportFragmentManager().getFragments().get(0)
                instanceof WallpaperPresetFragment);

        // The media row's action view starts the document picker. The result is answered with a
        // file URI, after which the row shows the file's name as a visible value.
        wallpaper.mediaPreference.getActionView().performClick();
        request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/Pictures/beach.png")));
        idle();
        assertEquals("beach.png", wallpaper.mediaPreference.getValueView().getText().toString());
        assertEquals(View.VISIBLE, wallpaper.mediaPreference.getValueView().getVisibility());
    }

    private ActivityController<HomeActivity> start(String action) throws Exception {
        // Each home starts from a reset app with the tutorial marked done. setup runs the activity
        // through create, start and resume, and the action decides which page home shows.
        Host.newApp();
        preferences.edit().putBoolean("pref_tutorial_done", true).commit();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(context, HomeActivity.class).setAction(action)).setup();
        idle();
        return home;
    }

}
