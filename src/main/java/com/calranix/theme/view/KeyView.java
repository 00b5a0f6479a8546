/*
 * Item view that shows the app key status message as its subtitle and hides itself for premium
 * users.
 */
package com.calranix.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calranix.android.dynamic.support.view.base.DynamicItemView;

import app.util2.AppUtils;

import app.message.MessageUtils;

/**
 * Item view to show the app key status.
 */
public class KeyView extends DynamicItemView {

    public KeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void update() {
        super.update();

        setSubtitle(AppUtils.getGeneralStoreAppKeyMessage(getContext(), AppUtils.getStatus()));
        // Visibility is recomputed on each update, so the view shows again whenever isPremium
        // returns false at the next update.
        setVisibility(MessageUtils.isPremium() ? View.GONE : View.VISIBLE);
    }
}
