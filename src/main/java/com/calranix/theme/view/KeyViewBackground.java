/*
 * Background item view that shows either premium details or the app key with its status message,
 * choosing from MessageUtils.isPremium on each update.
 */
package com.calranix.theme.view;

import app.dialogs.ClickDispatcher;

import android.content.Context;
import android.util.AttributeSet;

import com.calranix.theme.R;

import item.BackgroundItemView;

import app.util2.AppUtils;

import app.work.DrawableUtils;

import app.message.MessageUtils;

/**
 * Background item view to show app key related information.
 */
public class KeyViewBackground extends BackgroundItemView {

    public KeyViewBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void update() {
        super.update();

        if (MessageUtils.isPremium()) {
            setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.adb_ic_premium));
            setTitle(getContext().getString(R.string.adb_premium));
            setSubtitle(getContext().getString(R.string.adb_premium_info));
        } else {
            setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.adk_ic_key));
            setTitle(getContext().getString(R.string.adk_app_key));
            // The subtitle uses the same store key message as KeyView, built from
            // AppUtils.getStatus.
            setSubtitle(AppUtils.getGeneralStoreAppKeyMessage(getContext(), AppUtils.getStatus()));
        }

        // Both branches get a new ClickDispatcher on every update, and it replaces the listener
        // set by the previous update.
        setOnClickListener(new ClickDispatcher(10, this));
    }
}
