/*
 * Headless activity that takes a theme selection from an intent, writes it to preferences and
 * confirms it with a toast, then finishes without showing any UI. onCreate maps each action to a
 * type and a selection and passes them to applyThemeSelection, which can also be called directly
 * as a static method.
 */
package com.calranix.theme.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.adapter.AppHub;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.theme.R;

import app.work.DrawableUtils;

import app.intents.IntentUtils;

import app.preferences.AppPreferences;

import app.util.AppUtils;

/**
 * Theme action activity required to change the app themes.
 */
public class ActionActivity extends Activity {

    /**
     * Apply theme selection according to the provided parameter.
     *
     * @param type The type of selection to be applied.
     * @param selection The theme selection to be applied.
     */
    public static void applyThemeSelection(String type, String selection) {
        // Missing extras arrive as null and end the call without writing anything or showing a
        // toast.
        if (type == null || selection == null) {
            return;
        }

        // Type "3" stores the night alt value and "-4" stores the app theme alt value. Any other
        // type writes nothing, but the toast below still appears.
        switch (type) {
            case "3":
                AppPreferences.getInstance().putString(null, "pref_settings_app_theme_night_alt",
                        selection);
                break;
            case "-4":
                AppUtils.setAppThemeAlt(selection);
                break;
        }

        AppHub appHub = AppHub.getInstance();

        int titleId;

        // The toast title and icon depend on the selection alone. "-2" and "-4" share the style
        // icon, and unknown values fall back to the generic theme title and the Android icon.
        switch (selection) {
            case "2":
                titleId = R.string.ads_theme_entry_day;
                break;
            case "3":
                titleId = R.string.ads_theme_entry_night;
                break;
            case "-2":
                titleId = R.string.ads_theme_entry_custom;
                break;
            case "-3":
                titleId = R.string.ads_theme_entry_auto;
                break;
            case "-4":
                titleId = R.string.ads_theme_entry_app;
                break;
            default:
                titleId = R.string.ads_theme;
                break;
        }

        int drawableId;

        switch (selection) {
            case "2":
                drawableId = R.drawable.ads_ic_day;
                break;
            case "3":
                drawableId = R.drawable.ads_ic_night;
                break;
            case "-2":
            case "-4":
                drawableId = R.drawable.ads_ic_style;
                break;
            case "-3":
                drawableId = R.drawable.ads_ic_auto;
                break;
            default:
                drawableId = R.drawable.ads_ic_android;
                break;
        }

        Context context = appHub.context;
        appHub.showToast(context.getString(titleId),
                DrawableUtils.getDrawable(context, drawableId));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When v1_2.H() returns false, the splash screen opens in a new, cleared task and this
        // activity ends without applying anything.
        if (!v1_2.H()) {
            startActivity(IntentUtils.createActivityIntent(this, SplashActivity.class,
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return;
        }

        if (getIntent() != null) {
            if (getIntent().getAction() != null) {
                switch (getIntent().getAction()) {
                    case "com.example.theme.intent.action.THEME_DAY_NIGHT":
                        // The day/night toggle turns a current "3" into "2" and any other value
                        // into "3".
                        applyThemeSelection("-4",
                                "3".equals(AppUtils.getAppThemeAlt()) ? "2" : "3");
                        break;
                    case "com.example.theme.intent.action.THEME_AUTO_CUSTOM":
                        // The auto/custom toggle turns a current "-3" into "-2" and any other
                        // value into "-3".
                        applyThemeSelection("-4",
                                "-3".equals(AppUtils.getAppThemeAlt()) ? "-2" : "-3");
                        break;
                    case "com.example.theme.intent.action.THEME":
                        applyThemeSelection(getIntent().getStringExtra("adt_extra_theme"),
                                getIntent().getStringExtra("adt_extra_value"));
                        break;
                }
            }
        }

        // This point is reached for every action, known or unknown, so the activity never stays
        // open.
        finish();
    }
}
