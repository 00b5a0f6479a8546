/*
 * Tests the theme editor as home opens it for a result. Each test builds ThemeActivity from the
 * intent home started, works its views, then hands the editor's result code and intent back to
 * home with receiveResult, so home acts on the outcome. One test edits a bundled preset and
 * expects a custom copy in the lower preset list; the other edits the day theme from settings,
 * once backing out and once saving. A real looper and a Room database are in use, so idle moves
 * both the looper clock and real time on, and lists are polled until background work appears.
 */
package com.calranix.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.theme.R;
import com.calranix.theme.host.Host;
import com.calranix.theme.room.Preset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.preferences.AppPreferences;
import app.support.pages.SettingsFragment;
import app.support.pages.ThemePagerFragment;
import app.support.pages.ThemesFragment;
import colordialog.ColorPickerDialog;
import data.ColorPalettes;
import editor.ThemeFragment;
import preset.PresetAdapter;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Test
    public void editingABundledPresetInTheEditorSavesItAsACustomPreset() throws Exception {
        HomeActivity home = startHome();
        ThemesFragment themes = Host.find(home.getSupportFragmentManager(), ThemesFragment.class);
        // The bundled presets load in the background, so the adapter is polled up to 50 times,
        // about 5 s, until it holds any.
        for (int i = 0; i < 50 && themes.presetsView.getAdapter().getItemCount() == 0; i++) idle();
        String[] presets = home.getResources().getStringArray(R.array.presets);
        // The first preview shown is expected to carry the last entry of the presets array, so
        // that code is what the editor must open with.
        String code = presets[presets.length - 1];
        // Clicking the preview opens a popup; the last child of its content is the list of
        // actions, and position 5 is the one that starts the editor.
        themes.presetsView.getRecyclerView().getChildAt(0).findViewById(R.id.ads_preset_preview).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) popup.getContentView();
        ((ListView) content.getChildAt(content.getChildCount() - 1)).performItemClick(null, 5, 5);
        idle();

        // The editor is started for a result with the THEME action; the same request intent is
        // used later to route the result back to home.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.calranix.android.dynamic.support.intent.action.THEME", request.intent.getAction());
        ThemeActivity editor = Robolectric.buildActivity(ThemeActivity.class, request.intent).setup().get();
        idle();
        ThemeFragment fragment = (ThemeFragment) editor.getSupportFragmentManager().getFragments().get(0);
        assertEquals(code, fragment.themePreview.getDynamicTheme().toCode());
        assertEquals(View.VISIBLE, editor.actionButton.getVisibility());
        // Saving without edits gives RESULT_OK and returns the same code in the THEME extra.
        editor.actionButton.performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(code, new DynamicAppTheme(result.getStringExtra(
                "com.calranix.android.dynamic.support.intent.extra.THEME")).toCode());

        // Handing the result to home makes it save the theme as a preset; the save runs in the
        // background, so the lower list is searched by code for up to 50 rounds.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        Preset saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            idle();
            for (Preset preset : ((PresetAdapter) themes.presetsBottomView.getAdapter()).getCurrentList()) {
                if (code.equals(new DynamicAppTheme(preset.getTheme()).toCode())) saved = preset;
            }
        }
        assertNotNull(saved);
        // Type 1 marks the saved copy as custom, and the bundled list keeps its full count, so the
        // edit added a preset and changed none of the bundled ones.
        assertEquals(1, saved.getType());
        assertEquals(presets.length, themes.presetsView.getAdapter().getItemCount());
        // The database outlives the test: leave no custom preset behind.
        themes.presetViewModel.delete(saved);
        // Waits until the delete reaches the lower list, so no custom preset is left for later
        // tests.
        for (int i = 0; i < 50 && themes.presetsBottomView.getAdapter().getItemCount() > 0; i++) idle();
    }

    @Test
    public void theDayThemeEditedInTheEditorIsStoredOnSaveAndLeftAsItWasOnBack() throws Exception {
        HomeActivity home = startHome();
        ((ThemePagerFragment) home.getSupportFragmentManager().getFragments().get(0)).viewPager.setCurrentItem(1, false);
        idle();
        SettingsFragment settings = null;
        // SettingsFragment is looked for among the pager's child fragments, and the last match
        // wins.
        for (Fragment page : home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page instanceof SettingsFragment) settings = (SettingsFragment) page;
        }
        // The expected colours match the pick calls below: the typed hex for key 3, and shade 7 of
        // swatch 15 of the palette for key 5.
        int primary = Color.parseColor("#1E88E5"), accent = ColorPalettes.SHADES[15][7];

        // The back round runs first, so the day key is still empty when that round checks it, and
        // the save round then fills it.
        for (boolean save : new boolean[] {false, true}) {
            settings.dayThemePreference.getThemePreview().performClick();
            ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
            ThemeActivity editor = Robolectric.buildActivity(ThemeActivity.class, request.intent).setup().get();
            ThemeFragment fragment = (ThemeFragment) editor.getSupportFragmentManager().getFragments().get(0);
            // Key 3 is set by typed hex and key 5 by swatch 15, shade 7, and both must show at
            // once in the preview's header, its action view and key 3's row.
            pick(editor, fragment, 3, "#1E88E5", 0, 0);
            pick(editor, fragment, 5, null, 15, 7);
            View preview = fragment.themePreview;
            assertEquals(primary, ((ColorDrawable) preview.findViewById(R.id.ads_theme_preview_header).getBackground()).getColor());
            assertEquals(accent, ((GradientDrawable) preview.findViewById(R.id.ads_theme_preview_action).getBackground()).getColor().getDefaultColor());
            // colorPreferences[2] is the row for key 3, since rows are indexed by key - 1.
            assertEquals(primary, fragment.colorPreferences[2].getColor());
            if (save) {
                editor.actionButton.performClick();
            } else {
                // The popup's default colour gives the key back the default day theme's value.
                fragment.colorPreferences[2].performClick();
                idle();
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                        .findViewById(R.id.ads_color_picker_popup_default).performClick();
                // After the popup's default, key 3 holds DynamicAppTheme.AUTO again.
                assertEquals(DynamicAppTheme.AUTO, fragment.themePreview.getDynamicTheme().get(3));
                // Going back with unsaved edits must end with RESULT_CANCELED.
                editor.getOnBackPressedDispatcher().onBackPressed();
            }
            idle();
            assertEquals(save ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
            // The editor's result goes back to home through the original request, as the system
            // would deliver it.
            shadowOf(home).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            idle();
            // The day theme is read from the default shared preferences that AppPreferences
            // returns for null.
            String stored = AppPreferences.getInstance().getSharedPreferences(null).getString("pref_settings_app_theme_day", null);
            // After back nothing is stored; after save the stored theme equals the theme sent in
            // the request extra with only keys 3 and 5 replaced, compared by code.
            if (!save) assertEquals(null, stored);
            else assertEquals(new DynamicAppTheme(request.intent.getStringExtra(
                    "com.calranix.android.dynamic.support.intent.extra.THEME")).set(3, primary).set(5, accent).toCode(),
                    new DynamicAppTheme(stored).toCode());
        }
    }

    /**
     * Picks a colour for the editor's row of a theme key through its popup and colour dialog, whose
     * palette is the standard one: the typed code, or without one the shade of the swatch.
     */
    private static void pick(ThemeActivity editor, ThemeFragment fragment, int key, String color,
            int swatch, int shade) throws Exception {
        // Rows are indexed by key - 1, so key 3 opens colorPreferences[2].
        fragment.colorPreferences[key - 1].performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ads_color_picker_popup_more).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(ColorPickerDialog.class.getName());
        GridView presets = dialog.getDialog().findViewById(R.id.ads_color_picker_presets);
        // The preset grid must hold exactly the standard palette, so the swatch index means the
        // same colour as in ColorPalettes.
        assertEquals(ColorPalettes.COLORS.length, presets.getAdapter().getCount());
        if (color != null) {
            ((EditText) dialog.getDialog().findViewById(R.id.ads_color_picker_hex)).setText(color);
        } else {
            // The adapter's views are built and clicked directly; clicking the swatch first is
            // what fills the shades grid that the next lookup reads.
            presets.getAdapter().getView(swatch, null, presets).performClick();
            GridView shades = dialog.getDialog().findViewById(R.id.ads_color_picker_shades);
            shades.getAdapter().getView(shade, null, shades).performClick();
        }
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static HomeActivity startHome() throws Exception {
        // Resets the process-wide objects before home is built, since they are made once per
        // process.
        Host.newApp();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void idle() throws Exception {
        // Moves the main looper's clock on 100 ms and also sleeps 100 ms of real time, so both
        // delayed tasks and background database threads make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

}
