/*
 * Check preference with a select action whose enabled state follows access and image permission.
 * update sets the button, enables it only when both checks pass, and then posts a TaskRunnable. A
 * change to "status" or to the wallpaper media preference runs update again.
 */
package com.calranix.theme.setting;

import access.AccessUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.calranix.android.dynamic.support.setting.base.DynamicCheckPreference;
import com.calranix.theme.R;

import app.ui.listener.TaskRunnable;

import app.message.MessageUtils;

/**
 * Check preference to select the wallpaper media.
 */
public class MediaCheckPreference extends DynamicCheckPreference {

    public MediaCheckPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void update() {
        super.update();
        // The button is set again on every update with the listener from getOnActionClickListener,
        // whatever the access state.
        setActionButton(getContext().getString(R.string.ads_select),
                getOnActionClickListener(), false);

        MessageUtils.setViewEnabled(getActionView(),
                AccessUtils.isAvailable() && AccessUtils.checkAccess(getContext(),
                        "image/*", false));

        // The runnable is queued through post rather than run here, so it executes after update
        // returns.
        post(new TaskRunnable(7, this));
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        // This guards the switch below, which would throw on a null key.
        if (key == null) {
            return;
        }

        switch (key) {
            case "status":
            // Both keys fall through to the same refresh.
            case "pref_settings_wallpaper_media_alt":
                update();
                break;
        }
    }
}
