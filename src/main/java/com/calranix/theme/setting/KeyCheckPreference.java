/*
 * Check preference whose action button depends on AccessUtils.isAvailable. When access is
 * available, update clears the button; otherwise it shows the app key label with a
 * ClickDispatcher. A change to the "status" shared preference runs update again, so the button
 * follows the current state.
 */
package com.calranix.theme.setting;

import access.AccessUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import app.dialogs.ClickDispatcher;

import com.calranix.android.dynamic.support.setting.base.DynamicCheckPreference;
import com.calranix.theme.R;

/**
 * Check preference that offers the app key while access is not available.
 */
public class KeyCheckPreference extends DynamicCheckPreference {

    public KeyCheckPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void update() {
        super.update();

        if (AccessUtils.isAvailable()) {
            // Passing null text and a null listener removes any button left by an earlier update.
            setActionButton(null,
                    null, false);
        } else {
            setActionButton(getContext().getString(R.string.adk_app_key),
                    new ClickDispatcher(8, this), false);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        // A switch on a null String throws NullPointerException, so a null key stops here once the
        // base class has handled it.
        if (key == null) {
            return;
        }

        switch (key) {
            case "status":
                update();
                break;
        }
    }
}
