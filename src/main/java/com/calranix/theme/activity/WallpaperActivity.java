/*
 * Hosts the wallpaper theme customisation screen. onCreate sets the header, adds a
 * WallpaperFragment once and shows a done button. onAddHeader fills the app bar header with the
 * app icon and texts, and onActivityResult hands results carrying a THEME extra to a
 * ResultRunnable posted on ThemeManager's handler. When v1_2.H() returns false, onCreate also
 * starts SplashActivity with clear-top and new-task flags.
 */
package com.calranix.theme.activity;

import dispatch.ResultRunnable;

import app.dialogs.ClickDispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.AppUtils;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.theme.R;

import theme.ThemeManager;

import base.DynamicThemeHost;

import core.AppHelper;

import app.support.pages.WallpaperFragment;

import app.message.MessageUtils;

/**
 * Activity to customise the wallpaper theme.
 */
public class WallpaperActivity extends DynamicThemeHost {

    @Override
    public final boolean isChildActivity() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry a THEME extra are handled; cancelled results, or data
        // without that extra, are ignored. The ResultRunnable gets the request code and data and
        // runs later on ThemeManager's handler rather than during this callback.
        if (resultCode == Activity.RESULT_OK && data != null
                && data.hasExtra("com.calranix.android.dynamic.support.intent.extra.THEME")) {
            ThemeManager.getInstance().handler.post(new ResultRunnable(
                    this, requestCode, data, 8));
        }
    }

    @Override
    public void onAddHeader(@Nullable View view) {
        super.onAddHeader(view);

        if (view == null) {
            return;
        }

        MessageUtils.setImageDrawable((ImageView) view.findViewById(R.id.ads_header_appbar_icon),
                AppUtils.getAppIcon(this));
        MessageUtils.setText((TextView) view.findViewById(R.id.ads_header_appbar_title),
                getString(R.string.ads_nav_settings));
        MessageUtils.setText((TextView) view.findViewById(R.id.ads_header_appbar_subtitle),
                getString(R.string.ads_theme_wallpaper_customise_desc));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.ads_wallpaper);
        setSubtitle(AppUtils.getAppLabel(getContext()));
        setIcon(R.drawable.ads_ic_image);
        // The flag passed to addHeader is true only on a fresh start, when savedState is null.
        addHeader(R.layout.ads_header_appbar, savedState == null);

        if (currentFragment == null) {
            WallpaperFragment fragment = new WallpaperFragment();
            Bundle bundle = new Bundle();
            // The URI argument is stored as null, so the fragment finds the key present but
            // without a URI.
            bundle.putParcelable("com.calranix.android.dynamic.support.intent.extra.URI", null);
            fragment.setArguments(bundle);

            switchFragment(fragment);
        }

        showActionButton(R.drawable.ads_ic_check, R.string.ads_done, actionButtonState,
                new ClickDispatcher(18, this));

        if (!v1_2.H()) {
            startActivity(AppHelper.createIntent(
                    this, SplashActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
