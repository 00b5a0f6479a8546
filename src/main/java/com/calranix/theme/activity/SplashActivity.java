/*
 * Shows the splash screen and decides where the app goes next. onViewCreated binds the logo and
 * the subtitle switcher and tints them against the background. startLogoAnimation calls
 * routeIntent with the launching intent and then starts the logo animation. routeIntent picks a
 * subtitle for the incoming action and builds launchIntent for HomeActivity, carrying dynamicKey
 * and the caller's action and data. routeIntent writes to the subtitleSwitcher that onViewCreated
 * assigns, so it expects the view to be bound first.
 */
package com.calranix.theme.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.Nullable;

import widget.ThemedImageView;

import app.adapter.DispatchAdapter;

import app.theme.export.ThemeUtils;

import files.ThemeFileUtils;

import app.message.MessageUtils;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.theme.R;

import splash.BaseSplashActivity;

import core.AppHelper;

import motion.MotionConfig;

/**
 * Dynamic theme splash activity to show the splash screen when app is opened.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseSplashActivity {

    /**
     * Image for the splash screen.
     */
    public ImageView splashImage;

    /**
     * Text switcher for the splash screen.
     */
    public TextSwitcher subtitleSwitcher;

    /**
     * Key passed to the home activity.
     */
    public int dynamicKey;

    /**
     * Subtitle precedence: when v1_2.H() is false the tutorial text wins regardless of the intent.
     * Otherwise a missing intent or action, or an already handled intent, gets the default
     * subtitle, and only then is the action matched. launchIntent is rebuilt at the end in every
     * case.
     */
    @Override
    public final void routeIntent(@Nullable Intent intent) {
        // A wallpaper preview launch is rewritten to the WALLPAPER action first, so it lands in
        // that case below and is also the action copied into launchIntent.
        if (intent != null && intent.hasExtra("android.service.wallpaper.PREVIEW_MODE")) {
            intent.setAction("com.example.theme.intent.action.WALLPAPER");
        }

        if (!v1_2.H()) {
            ThemeUtils.setTextSwitcherText(subtitleSwitcher,
                    getString(R.string.ads_tutorial));
        } else if (intent == null || intent.getAction() == null || isIntentHandled()) {
            ThemeUtils.setTextSwitcherText(subtitleSwitcher, getString(R.string.app_subtitle));
        } else {
            switch (intent.getAction()) {
                case Intent.ACTION_SEND:
                case Intent.ACTION_VIEW:
                    // Shared or viewed content is checked in order: data DispatchAdapter accepts
                    // first, then a valid theme file, and anything else is reported as invalid.
                    if (DispatchAdapter.getInstance().isThemeIntent(intent)) {
                        ThemeUtils.setTextSwitcherText(subtitleSwitcher,
                                getString(R.string.ads_data));
                    } else if (ThemeFileUtils.isValidTheme(getContext(), intent)) {
                        ThemeUtils.setTextSwitcherText(subtitleSwitcher,
                                getString(R.string.ads_theme));
                    } else {
                        ThemeUtils.setTextSwitcherText(subtitleSwitcher,
                                getString(R.string.ads_data_invalid));
                    }

                    break;
                case "com.example.theme.intent.action.RESET_TO_DEFAULT":
                    ThemeUtils.setTextSwitcherText(subtitleSwitcher, getString(R.string.ads_reset));
                    break;
                case "com.example.theme.intent.action.BACKUP_RESTORED":
                    // A restore may carry its own message in the TEXT extra; without one the
                    // generic backup-restore text is shown.
                    String text = intent.getStringExtra(
                            "com.calranix.android.dynamic.support.intent.extra.TEXT");
                    ThemeUtils.setTextSwitcherText(subtitleSwitcher,
                            text != null ? text : getString(R.string.adb_backup_restore));
                    break;
                case "com.example.theme.intent.action.WALLPAPER":
                    ThemeUtils.setTextSwitcherText(subtitleSwitcher, getString(R.string.ads_wallpaper));
                    break;
                case "android.intent.action.APPLICATION_PREFERENCES":
                case "android.service.quicksettings.action.QS_TILE_PREFERENCES":
                    ThemeUtils.setTextSwitcherText(subtitleSwitcher,
                            getString(R.string.ads_nav_settings));
                    break;
                default:
                    ThemeUtils.setTextSwitcherText(subtitleSwitcher,
                            getString(R.string.app_subtitle));
            }
        }

        launchIntent = AppHelper.createIntent(this, HomeActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("extra_dynamic_key", dynamicKey);

        // The fill-in flags let fillIn overwrite launchIntent's action and data with the caller's,
        // and each field is copied only when the caller set it.
        if (intent != null) {
            if (intent.getAction() != null) {
                launchIntent.fillIn(intent, Intent.FILL_IN_ACTION);
            }
            if (intent.getData() != null) {
                launchIntent.fillIn(intent, Intent.FILL_IN_DATA);
            }
        }
    }

    /**
     * Start splash logo animation.
     */
    public final void startLogoAnimation() {
        routeIntent(getIntent());

        // The logo animates only when motion is enabled and its drawable implements Animatable; a
        // static drawable is left as is.
        if (MotionConfig.getInstance().isAnimationEnabled()
                && splashImage != null && splashImage.getDrawable() instanceof Animatable) {
            ((Animatable) this.splashImage.getDrawable()).start();
        }
    }

    @Override
    public void onViewCreated(@Nullable View view) {
        splashImage = view.findViewById(R.id.splash_image);
        subtitleSwitcher = view.findViewById(R.id.splash_subtitle);

        // Only a ThemedImageView exposes a contrast colour. The logo is first set to contrast with
        // the background, and then the title and both subtitle texts take the logo's contrast
        // colour.
        if (splashImage instanceof ThemedImageView) {
            MessageUtils.setContrastWithColor(getBackgroundColor(), splashImage);

            MessageUtils.setContrastWithColor(((ThemedImageView) splashImage).getContrastWithColor(),
                    view.findViewById(R.id.splash_title));
            MessageUtils.setContrastWithColor(((ThemedImageView) splashImage).getContrastWithColor(),
                    view.findViewById(R.id.splash_subtitle_text_one));
            MessageUtils.setContrastWithColor(((ThemedImageView) splashImage).getContrastWithColor(),
                    view.findViewById(R.id.splash_subtitle_text_two));
        }

        // The first subtitle appears without animation, while later changes made by routeIntent
        // slide in and out using animations passed through MotionConfig.prepare.
        subtitleSwitcher.setAnimateFirstView(false);
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ads_slide_in_start);
        MotionConfig.getInstance().prepare(inAnimation);
        subtitleSwitcher.setInAnimation(inAnimation);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ads_slide_out_end);
        MotionConfig.getInstance().prepare(outAnimation);
        subtitleSwitcher.setOutAnimation(outAnimation);
    }
}
