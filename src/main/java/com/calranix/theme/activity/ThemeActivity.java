/*
 * Opens a theme editor for an incoming intent. handleIntent sets the header from the intent, then
 * chooses WallpaperPresetFragment for the THEME_WALLPAPER action and ThemeFragment for every other
 * action. Both fragments get the same three arguments copied from the intent extras: the theme
 * source, a default source, and a presets flag that is true when the extra is absent.
 */
package com.calranix.theme.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calranix.theme.R;

import editor.ThemeFragment;

import base.DynamicThemeHost;

import app.support.pages.WallpaperPresetFragment;

/**
 * Activity to show the theme fragment for the received intent.
 */
public class ThemeActivity extends DynamicThemeHost {

    @Override
    public final void handleIntent(@Nullable Intent intent, boolean recreate) {
        super.handleIntent(intent, recreate);

        // Without an intent or an action nothing happens: the header stays as it was and no
        // fragment is added.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        setTitle(getString(R.string.ads_theme));
        setSubtitle(intent.getStringExtra("com.calranix.android.dynamic.support.intent.extra.TEXT"));
        setIcon(R.drawable.adt_ic_app);

        // A new intent that does not ask for recreation keeps the current fragment, but the title
        // and subtitle above are still updated from that intent.
        if (!recreate && currentFragment != null) {
            return;
        }

        if ("com.calranix.android.dynamic.support.intent.action.THEME_WALLPAPER".equals(intent.getAction())) {
            String source = intent.getStringExtra(
                    "com.calranix.android.dynamic.support.intent.extra.THEME");
            String fallbackSource = intent.getStringExtra(
                    "com.calranix.android.dynamic.support.intent.extra.THEME_DEFAULT");
            boolean presets = intent.getBooleanExtra(
                    "com.calranix.android.dynamic.support.intent.extra.THEME_SHOW_PRESETS", true);

            // The arguments reuse the intent's extra names as bundle keys, so the fragment reads
            // them under the same keys.
            WallpaperPresetFragment fragment = new WallpaperPresetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("com.calranix.android.dynamic.support.intent.extra.THEME", source);
            bundle.putString("com.calranix.android.dynamic.support.intent.extra.THEME_DEFAULT",
                    fallbackSource);
            bundle.putBoolean("com.calranix.android.dynamic.support.intent.extra.THEME_SHOW_PRESETS",
                    presets);
            fragment.setArguments(bundle);

            switchFragment(fragment);
        } else {
            String source = intent.getStringExtra(
                    "com.calranix.android.dynamic.support.intent.extra.THEME");
            String fallbackSource = intent.getStringExtra(
                    "com.calranix.android.dynamic.support.intent.extra.THEME_DEFAULT");
            boolean presets = intent.getBooleanExtra(
                    "com.calranix.android.dynamic.support.intent.extra.THEME_SHOW_PRESETS", true);

            ThemeFragment fragment = new ThemeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("com.calranix.android.dynamic.support.intent.extra.THEME", source);
            bundle.putString("com.calranix.android.dynamic.support.intent.extra.THEME_DEFAULT",
                    fallbackSource);
            bundle.putBoolean("com.calranix.android.dynamic.support.intent.extra.THEME_SHOW_PRESETS",
                    presets);
            fragment.setArguments(bundle);

            switchFragment(fragment);
        }
    }

    @Override
    public final boolean isChildActivity() {
        return true;
    }
}
