/*
 * Hosts the shortcuts screen as a child activity. onCreate sets the title, the app label as
 * subtitle and the icon, shows a ShortcutsFragment, and adds an action button. Whenever v1_2.H()
 * returns false, it also starts SplashActivity with clear-top and new-task flags.
 */
package com.calranix.theme.activity;

import app.dialogs.ClickDispatcher;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.util.AppUtils;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.theme.R;

import base.DynamicThemeHost;

import core.AppHelper;

import app.support.pages.ShortcutsFragment;

public class ShortcutsActivity extends DynamicThemeHost {
    @Override
    public final boolean isChildActivity() {
        return true;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.label_shortcuts);
        setSubtitle(AppUtils.getAppLabel(getContext()));
        setIcon(R.drawable.ads_ic_shortcut);

        // The fragment is added only when none is set, so a recreated activity keeps the fragment
        // it already shows instead of stacking a new one.
        if (currentFragment == null) {
            switchFragment(new ShortcutsFragment());
        }

        showActionButton(R.drawable.ic_app_small, R.string.ads_theme, actionButtonState,
                new ClickDispatcher(17,
                        this));

        if (!v1_2.H()) {
            startActivity(AppHelper.createIntent(
                    this, SplashActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
