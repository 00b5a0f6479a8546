/*
 * Checks the legacy launcher shortcut flow. The first activity that answers ACTION_CREATE_SHORTCUT
 * must be ShortcutsActivity, built here from the resolved package and class names so the manifest
 * entry is tested along with the class. Picking the day-night entry must finish with RESULT_OK and
 * return a shortcut intent that targets ActionActivity with the day-night action.
 */
package com.calranix.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calranix.theme.R;
import com.google.android.gms.internal.play_billing.v1_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void launcherPicksTheDayNightShortcut() {
        v1_2.H(true);
        // get(0) takes the first match, and the next assertion checks that it is
        // ShortcutsActivity.
        ActivityInfo info = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_CREATE_SHORTCUT), 0).get(0).activityInfo;
        assertEquals(ShortcutsActivity.class.getName(), info.name);

        Activity activity = Robolectric.buildActivity(ShortcutsActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName(info.packageName, info.name))
                .setup().get();
        activity.findViewById(R.id.shortcut_day_night).performClick();
        // One idle runs the work posted by the click before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The shortcut's launch intent travels in EXTRA_SHORTCUT_INTENT of the result; the typed
        // getParcelableExtra overload needs API 33.
        Intent shortcut = shadow.getResultIntent()
                .getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent.class);
        assertEquals(ActionActivity.class.getName(), shortcut.getComponent().getClassName());
        // The action must be the exact prefix-plus-THEME_DAY_NIGHT string that ActionActivity
        // handles, so the shortcut fires the same toggle.
        assertEquals("com.example.theme.intent.action.THEME_DAY_NIGHT", shortcut.getAction());
    }
}
