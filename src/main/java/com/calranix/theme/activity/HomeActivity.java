/*
 * Home screen that routes incoming intents to fragments, dialogs and theme editors. handleIntent
 * first opens the fragment matching the action. On new, non-recreated intents it then shows either
 * the rating dialog or an app key prompt. After that it falls back to the home tab if needed and
 * handles key requests. editTheme and importTheme start theme editing or importing, and
 * onActivityResult passes returned themes to the theme handler. The options menu shows either the
 * key item or the premium item, depending on the premium state.
 */
package com.calranix.theme.activity;

import app.util2.AppUtils;

import app.adapter.DispatchAdapter;
import app.adapter.ThemeDefaults;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.service.quicksettings.TileService;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import ads.activity.AdHomeActivity;

import com.calranix.theme.R;

import config.RatingConfig;

import dialog.ThemeDialog;

import app.dispatch.DispatchRunnable;
import dispatch.ResultRunnable;

import app.work.DrawableUtils;
import drawable.ThemeActionListener;

import app.support.pages.SupportPagerFragment;
import app.support.pages.ThemePagerFragment;

import key.KeyDialog;

import app.intents.IntentUtils;

import theme.ThemeManager;

import app.message.MessageUtils;

import premium.PremiumManager;

import rating.RatingDialog;

import review.RatingManager;

import util.ShareUtil;

/**
 * This is the home screen of the application.
 */
public class HomeActivity extends AdHomeActivity {

    @Override
    public final boolean isNewStart() {
        // A recreated activity does not count as a new start.
        return !isRecreated();
    }

    @Override
    public final boolean isThemeSupported() {
        return DispatchAdapter.isSupported();
    }

    @Override
    public final void handleIntent(Intent intent, boolean newIntent) {
        super.handleIntent(intent, newIntent);

        // With no intent, only the home tab fallback runs.
        if (intent == null) {
            if (currentFragment == null) {
                bottomNavigationView.setSelectedItemId(R.id.nav_home);
            }

            return;
        }

        // Routing and prompts run only for fresh intents with an action, so recreating the
        // activity does not reopen fragments or dialogs.
        if (newIntent && !isRecreated() && intent.getAction() != null) {
            switch (intent.getAction()) {
                case Intent.ACTION_SEND:
                case Intent.ACTION_VIEW:
                    // Only shares and views that the adapter accepts as theme intents open the
                    // support pager, at page 0 with the shared URI.
                    if (DispatchAdapter.getInstance().isThemeIntent(intent)) {
                        Uri uri = IntentUtils.getSharedUri(intent, intent.getAction());
                        SupportPagerFragment fragment = new SupportPagerFragment();

                        Bundle bundle = new Bundle();
                        bundle.putInt("ads_args_view_pager_page", 0);
                        bundle.putParcelable(
                                "com.calranix.android.dynamic.support.intent.extra.URI", uri);
                        fragment.setArguments(bundle);

                        switchFragment(fragment);
                    }
                    break;
                case "com.example.theme.intent.action.WALLPAPER":
                    // WALLPAPER opens theme page 2, while app preferences and quick settings tile
                    // preferences open page 1.
                    switchFragment(ThemePagerFragment.newInstance(2));
                    break;
                case Intent.ACTION_APPLICATION_PREFERENCES:
                case TileService.ACTION_QS_TILE_PREFERENCES:
                    switchFragment(ThemePagerFragment.newInstance(1));
                    break;
            }

            RatingManager ratingManager = RatingManager.getInstance(getContext());
            ratingManager.load();

            RatingConfig ratingConfig = new RatingConfig(getContext());

            // A due rating takes priority. Otherwise, when no app key is active, the due check
            // runs again with the "adr_app_key_" prefix to decide on a key prompt, and a shown
            // prompt is recorded with setKeyPrompted(true).
            if (!ratingManager.isRatingDue()) {
                if (!IntentUtils.isAppKeyActive()) {
                    RatingManager keyRatingManager = RatingManager.getInstance(getContext());

                    keyRatingManager.prefix = "adr_app_key_";
                    keyRatingManager.load();

                    if (keyRatingManager.isRatingDue()) {
                        RatingManager.getInstance(getContext()).setKeyPrompted(true);
                        new KeyDialog().show(this);
                    }
                }

                // The prefix is set back to null whether or not the key check ran.
                RatingManager.getInstance(getContext()).prefix = null;
            } else {
                RatingDialog dialog = new RatingDialog();
                dialog.config = ratingConfig;
                dialog.show(this, "DynamicRatingDialog");
            }
        }

        // Any path that left no current fragment falls back to the home tab.
        if (currentFragment == null) {
            bottomNavigationView.setSelectedItemId(R.id.nav_home);
        }

        // Key requests are skipped while another dialog is pending.
        if (pendingDialog == null) {
            if ("com.example.android.dynamic.key.intent.action.THEME".equals(intent.getAction())
                    || "com.example.android.dynamic.key.intent.action.CALENDAR"
                    .equals(intent.getAction())) {
                new KeyDialog().show(this);

                // Status 1 or 3 also sends activate broadcasts for both key identifiers.
                if (AppUtils.getStatus() == 1
                        || AppUtils.getStatus() == 3) {
                    AppUtils.sendActivateBroadcast(this, "com.example.theme.key");
                    AppUtils.sendActivateBroadcast(this, "com.example.calendar.key");
                }
            } else if (intent.hasExtra("extra_dynamic_key")) {
                // Types 1 and 4 open a key dialog of that type. The -1 default and any other value
                // do nothing.
                int keyType = intent.getIntExtra("extra_dynamic_key", -1);

                if (keyType == 1) {
                    KeyDialog dialog = new KeyDialog();
                    dialog.type = 1;
                    dialog.show(this);
                } else if (keyType == 4) {
                    KeyDialog dialog = new KeyDialog();
                    dialog.type = 4;
                    dialog.show(this);
                }
            }
        }
    }

    @Override
    public final Drawable getHeaderIcon() {
        return DrawableUtils.getDrawable(getContext(), R.drawable.ic_app_small);
    }

    @Override
    public final void importTheme(String entry, String theme) {
        if (entry != null) {
            ThemeDialog dialog = new ThemeDialog<>();
            // Users with an active app key get dialog type -4, others get -2. A null entry opens
            // the general theme dialog instead.
            dialog.type = IntentUtils.isAppKeyActive() ? -4 : -2;
            dialog.title = theme;
            dialog.actionListener = new ThemeActionListener(this, entry, 9, false);
            dialog.show(this, "DynamicThemeDialog");
        } else {
            ThemeManager.openThemeDialog(this);
        }
    }

    /**
     * Open the theme editor for the supplied theme type with a shared element view.
     */
    public final void editTheme(int type, String theme, View view) {
        // Type 2 edits the day theme with value 1, type 3 edits the night theme with value 2, and
        // type 6 edits the wallpaper theme with value 5 under its own action. Any other type edits
        // the app theme with value 0, each with its matching default and title.
        if (type == 2) {
            DrawableUtils.startThemeActivity(this,
                    "com.calranix.android.dynamic.support.intent.action.THEME", 1, theme,
                    ThemeDefaults.DEFAULT_THEME_DAY,
                    getString(R.string.ads_theme_entry_day), view);
        } else if (type == 3) {
            DrawableUtils.startThemeActivity(this,
                    "com.calranix.android.dynamic.support.intent.action.THEME", 2, theme,
                    ThemeDefaults.DEFAULT_THEME_NIGHT,
                    getString(R.string.ads_theme_entry_night), view);
        } else if (type == 6) {
            DrawableUtils.startThemeActivity(this,
                    "com.calranix.android.dynamic.support.intent.action.THEME_WALLPAPER", 5,
                    theme, ThemeDefaults.DEFAULT_THEME_WALLPAPER,
                    getString(R.string.ads_wallpaper), view);
        } else {
            DrawableUtils.startThemeActivity(this,
                    "com.calranix.android.dynamic.support.intent.action.THEME", 0, theme,
                    ThemeDefaults.DEFAULT_THEME,
                    getString(R.string.ads_theme_entry_app), view);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry a theme extra are handled, and the work is posted to
        // the theme handler rather than run inside this callback.
        if (resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("com.calranix.android.dynamic.support.intent.extra.THEME")) {
                ThemeManager.getInstance().handler.post(new ResultRunnable(
                        this, requestCode, data, 7));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the menu first means the bar holds only this app's navigation items instead of
        // adding them to the inherited menu.
        bottomNavigationView.getMenu().clear();
        bottomNavigationView.inflateMenu(R.menu.menu_navigation);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The key and premium items are set to opposite visibility from the same premium check.
        setMenuItemVisible(R.id.menu_key, !MessageUtils.isPremiumUnlocked());

        // The buy label uses the short app key text when a key is active. It is posted to the
        // toolbar only when a toolbar exists.
        final String buyText = getString(
                IntentUtils.isAppKeyActive() ? R.string.adk_app_key_short : R.string.adk_buy);

        if (getToolbarView() != null) {
            getToolbarView().post(new DispatchRunnable(this, buyText, 27, false));
        }

        setMenuItemVisible(R.id.menu_premium, MessageUtils.isPremiumUnlocked());

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Unlike handleIntent, the rate item shows the dialog without checking whether a rating is
        // due.
        if (itemId == R.id.menu_rate) {
            RatingManager.getInstance(getContext());
            RatingConfig ratingConfig = new RatingConfig(getContext());

            RatingDialog dialog = new RatingDialog();
            dialog.config = ratingConfig;
            dialog.show(this, "DynamicRatingDialog");
        } else if (itemId == R.id.menu_share) {
            ShareUtil.share(this, null, null, null, getShareData());
        } else if (itemId == R.id.menu_key) {
            new KeyDialog().show(this);
        } else if (itemId == R.id.menu_premium) {
            PremiumManager.getInstance().showPremium(this);
        }

        // The superclass still receives every item, including the ones handled here.
        return super.onOptionsItemSelected(item);
    }
}
