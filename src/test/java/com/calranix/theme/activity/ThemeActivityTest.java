package com.calranix.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.MultiInstanceInvalidationService;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.theme.R;
import com.calranix.theme.room.Preset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.support.pages.ThemesFragment;
import editor.ThemeFragment;
import preset.PresetAdapter;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Test
    public void editingABundledPresetInTheEditorSavesItAsACustomPreset() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MultiInstanceInvalidationService.class),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ThemesFragment themes = find(home.getSupportFragmentManager());
        for (int i = 0; i < 50 && themes.presetsView.getAdapter().getItemCount() == 0; i++) idle();
        String[] presets = home.getResources().getStringArray(R.array.presets);
        String code = presets[presets.length - 1];
        themes.presetsView.getRecyclerView().getChildAt(0).findViewById(R.id.ads_preset_preview).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) popup.getContentView();
        ((ListView) content.getChildAt(content.getChildCount() - 1)).performItemClick(null, 5, 5);
        idle();

        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.calranix.android.dynamic.support.intent.action.THEME", request.intent.getAction());
        ThemeActivity editor = Robolectric.buildActivity(ThemeActivity.class, request.intent).setup().get();
        idle();
        ThemeFragment fragment = (ThemeFragment) editor.getSupportFragmentManager().getFragments().get(0);
        assertEquals(code, fragment.themePreview.getDynamicTheme().toCode());
        assertEquals(View.VISIBLE, editor.actionButton.getVisibility());
        editor.actionButton.performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(code, new DynamicAppTheme(result.getStringExtra(
                "com.calranix.android.dynamic.support.intent.extra.THEME")).toCode());

        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        Preset saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            idle();
            for (Preset preset : ((PresetAdapter) themes.presetsBottomView.getAdapter()).getCurrentList()) {
                if (code.equals(new DynamicAppTheme(preset.getTheme()).toCode())) saved = preset;
            }
        }
        assertNotNull(saved);
        assertEquals(1, saved.getType());
        assertEquals(presets.length, themes.presetsView.getAdapter().getItemCount());
        // The database outlives the test: leave no custom preset behind.
        themes.presetViewModel.delete(saved);
        for (int i = 0; i < 50 && themes.presetsBottomView.getAdapter().getItemCount() > 0; i++) idle();
    }

    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

    private static ThemesFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            ThemesFragment found = fragment instanceof ThemesFragment ? (ThemesFragment) fragment
                    : find(fragment.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
