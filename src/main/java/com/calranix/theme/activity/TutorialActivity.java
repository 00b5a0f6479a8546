/*
 * Runs the tutorial pager. onPageChanged selects the page and sets the action button for it,
 * updateTheme recolours the window, bars, buttons and page indicator from each page's colours, and
 * onTutorialPrevious turns the previous button on the first page into a privacy policy popup.
 * updateAction maps a page id to the action button's label and click handler. onCreate stores true
 * under tutorial_interactive in AppPreferences.
 */
package com.calranix.theme.activity;

import app.ui.listener.ClickListener;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calranix.theme.R;

import theme.ThemeManager;

import ui.ColorMath;

import base.TutorialAction;

import pager.FragmentHost;

import app.message.MessageUtils;

import app.work.DrawableUtils;

import ui.pager.ItemFragmentAdapter;

import app.preferences.AppPreferences;

import item.FragmentItem;

import click.ClickAction;

import popup.InfoPopup;

import core.AppHelper;

import app.core2.MultiHolder;

import data.Permissions;

/**
 * Activity to show the app tutorial.
 */
public class TutorialActivity extends FragmentHost {
    /**
     * Constant for the first page index.
     */
    public static final int FIRST_PAGE_INDEX = 0;

    @Override
    public final void onPageChanged(int position) {
        selectPage(position, false);

        // With a null adapter the page is still selected but the action button is left unchanged.
        // Otherwise the action is keyed by the item's page id, and the raw position is used only
        // when no item exists, as for a negative position.
        FragmentItem fragmentItem;
        if (adapter == null) {
            return;
        } else {
           fragmentItem = position < 0 ? null : adapter.items.get(position);
        }

        if (fragmentItem != null) {
            updateAction(fragmentItem.getPageId());
        } else {
            updateAction(position);
        }
    }

    @Override
    public final void updateTheme(int position, int backgroundColor, int colorAccent) {
        int primaryColorDark;
        // Bar colour: when getPrimaryColorDark(false) equals -3, it is derived from the page
        // background with ColorMath.shift. Otherwise the theme's dark primary is used if it
        // differs from the primary, and the page background is used if they match.
        if (ThemeManager.getInstance().getTheme(true).getPrimaryColorDark(false) == -3) {
            primaryColorDark = ColorMath.shift(0.863f, backgroundColor);
        } else if (ThemeManager.getInstance().getTheme(true).getPrimaryColor() != ThemeManager.getInstance()
                .getTheme(true).getPrimaryColorDark()) {
            primaryColorDark = ThemeManager.getInstance().getTheme(true).getPrimaryColorDark();
        } else {
            primaryColorDark = backgroundColor;
        }

        MessageUtils.setBackgroundColor(backgroundColor, findViewById(R.id.ads_activity_root));
        setStatusBarColor(primaryColorDark);
        setNavigationBarColor(primaryColorDark);
        setWindowBackgroundColor(backgroundColor);
        MessageUtils.setVisibility(ThemeManager.getInstance().getTheme(true).isElevation()
                ? View.VISIBLE : View.GONE, findViewById(R.id.ads_bottom_bar_shadow));
        MessageUtils.setContrastWithColor(backgroundColor,
                findViewById(R.id.ads_bottom_bar_shadow));
        MessageUtils.setContrastWithColor(backgroundColor,
                findViewById(R.id.ads_tutorial_backdrop));
        MessageUtils.setColors(colorAccent, backgroundColor, previousButton);
        MessageUtils.setColors(colorAccent, backgroundColor, nextButton);
        MessageUtils.setColors(colorAccent, backgroundColor, actionButton);

        adapter.color = backgroundColor;
        adapter.refreshColors();

        // Background-aware themes give the selected dot an accent adjusted to contrast with the
        // background, and unselected dots take the selected colour adjusted with an alpha factor
        // of 0.7.
        pageIndicator.setSelectedColour(ThemeManager.getInstance().getTheme(true).isBackgroundAware()
                ? MessageUtils.getContrastColor(colorAccent, backgroundColor) : colorAccent);
        pageIndicator.setUnselectedColour(ColorMath.adjustAlpha(0.7f,
                pageIndicator.getSelectedColour()));

        MessageUtils.setVisibility(View.VISIBLE, previousButton);
        String previousDescription = getString(R.string.ads_previous);
        if (previousButton != null) {
            previousButton.setContentDescription(previousDescription);
        }

        // The first page has no earlier page, so the previous button shows the security icon and
        // the privacy policy description, matching the popup onTutorialPrevious opens.
        if (position == FIRST_PAGE_INDEX) {
            MessageUtils.setImageDrawable(previousButton,
                    DrawableUtils.getDrawable(this, R.drawable.ads_ic_security));
            String description = getString(R.string.ads_info_privacy_policy);
            if (previousButton != null) {
                previousButton.setContentDescription(description);
            }
        } else {
            MessageUtils.setImageDrawable(previousButton,
                    DrawableUtils.getDrawable(this, R.drawable.ads_ic_chevron_left));
            String description = getString(R.string.ads_previous);
            if (previousButton != null) {
                previousButton.setContentDescription(description);
            }
        }

        // The chevron shows on every page except the last; with 7 items, positions 0 to 5 show it,
        // while position 6, or a position of -1, shows the check and finish label.
        if (getCurrentPosition() != -1 && getCurrentPosition() < getItemCount() - 1) {
            MessageUtils.setImageDrawable(nextButton,
                    DrawableUtils.getDrawable(this, R.drawable.ads_ic_chevron_right));
            String description = getString(R.string.ads_next);
            if (nextButton != null) {
                nextButton.setContentDescription(description);
            }
        } else {
            MessageUtils.setImageDrawable(nextButton, DrawableUtils.getDrawable(this, R.drawable.ads_ic_check));
            String description = getString(R.string.ads_finish);
            if (nextButton != null) {
                nextButton.setContentDescription(description);
            }
        }
    }

    /**
     * Update the action button based on the fragment position.
     *
     * @param position The fragment position to update its action buttons.
     */
    public final void updateAction(int position) {
        // Page ids 0, 3, 4, 5 and 6 have their own buttons; every other id falls back to a skip
        // button.
        switch (position) {
            case 0:
                setActionButton(getString(R.string.ads_language), new TutorialAction(this,
                        2));
                break;
            case 3:
                // While requestPermissions(false, Permissions.REQUIRED) returns false the button
                // offers the permission action; once it returns true this page shows skip like the
                // default.
                if (!MultiHolder.getInstance().requestPermissions(false, Permissions.REQUIRED)) {
                    setActionButton(getString(R.string.ads_perm_default), new ClickAction(3));
                    break;
                }

                setActionButton(getString(R.string.ads_skip), new TutorialAction(this,
                        1));
                break;
            case 4:
                // Only the label depends on AppHelper.isKeyInstalled(); the click action is the
                // same either way.
                setActionButton(AppHelper.isKeyInstalled()
                                ? getString(R.string.adk_app_key_short) : getString(R.string.adk_buy),
                        new ClickAction(2));
                break;
            case 5:
                setActionButton(getString(R.string.adb_premium), new TutorialAction(this,
                        0));
                break;
            case 6:
                setActionButton(getString(R.string.ads_finish), new TutorialAction(this,
                        3));
                break;
            default:
                setActionButton(getString(R.string.ads_skip), new TutorialAction(this,
                        1));
                break;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppPreferences.getInstance().save(null, "tutorial_interactive", Boolean.TRUE);
    }

    @Override
    public void onTutorialPrevious(@Nullable View view) {
        // Only the first page diverts to the popup, and the base class handles stepping back on
        // other pages. The popup is built from the view, so a null view makes the tap do nothing.
        if (getCurrentPosition() == FIRST_PAGE_INDEX) {
            if (view == null) {
                return;
            }

            InfoPopup tutorialAbout =
                    new InfoPopup(view);
            tutorialAbout.title = getString(R.string.ads_info_privacy_policy);
            tutorialAbout.message = getString(R.string.ads_info_privacy_policy_terms_desc);
            tutorialAbout.buttonText = getString(R.string.ads_open);
            tutorialAbout.icon = DrawableUtils.getDrawable(getContext(),
                    R.drawable.ads_ic_public);
            tutorialAbout.clickListener = new ClickListener(this, 5,
                    tutorialAbout);
            tutorialAbout.show();
        } else {
            super.onTutorialPrevious(view);
        }
    }
}
