/*
 * Theme preview screen that runs the same rating and app key prompt as the home screen on fresh
 * intents.
 */
package com.calranix.theme.activity;

import app.adapter.DispatchAdapter;

import android.content.Intent;

import ads.activity.AdPreviewActivity;

import config.RatingConfig;

import key.KeyDialog;

import app.intents.IntentUtils;

import rating.RatingDialog;

import review.RatingManager;

/**
 * Theme preview activity required to preview themes.
 */
public class PreviewActivity extends AdPreviewActivity {

    @Override
    public final boolean isThemeSupported() {
        return DispatchAdapter.isSupported();
    }

    @Override
    public final void handleIntent(Intent intent, boolean newIntent) {
        super.handleIntent(intent, newIntent);

        // Prompts run only for a new, non-recreated intent with an action. The rating dialog wins
        // when due; otherwise a key prompt may appear when no app key is active.
        if (intent != null && newIntent && !isRecreated() && intent.getAction() != null) {
            RatingManager ratingManager = RatingManager.getInstance(getContext());
            ratingManager.load();

            RatingConfig ratingConfig = new RatingConfig(getContext());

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

                // The key prefix is reset to null after the check in either case.
                RatingManager.getInstance(getContext()).prefix = null;
            } else {
                RatingDialog dialog = new RatingDialog();
                dialog.config = ratingConfig;
                dialog.show(this, "DynamicRatingDialog");
            }
        }
    }
}
