package com.calranix.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.room.MultiInstanceInvalidationService;
import androidx.test.core.app.ApplicationProvider;

import com.calranix.theme.R;
import com.google.android.gms.internal.play_billing.v1_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.adapter.DispatchAdapter;
import app.support.pages.SupportPagerFragment;
import app.support.pages.ThemePagerFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void bindRoomService() {
        // Robolectric binds no service itself; the theme database binds Room's invalidation service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MultiInstanceInvalidationService.class),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent()));
    }

    @Test
    public void freshStartRunsTheTutorialToHome() throws Exception {
        TutorialActivity tutorial = (TutorialActivity) follow(start(launcher()));
        assertEquals(7, tutorial.getItemCount());
        assertTrue(tutorial.actionButton.getWidth() > 0);
        tutorial.nextButton.performClick();
        tutorial.previousButton.performClick();
        assertEquals(0, tutorial.getCurrentPosition());
        for (int page = 0; page < 6; page++) {
            tutorial.nextButton.performClick();
        }
        assertEquals(app.getString(R.string.ads_finish), tutorial.actionButton.getText().toString());
        tutorial.actionButton.performClick();

        assertTrue(v1_2.H());
        HomeActivity home = (HomeActivity) follow(tutorial);
        assertEquals(View.VISIBLE, home.bottomNavigationView.getVisibility());
        assertTrue(home.currentFragment instanceof ThemePagerFragment);
    }

    @Test
    public void laterStartsGoHomeOrToSettings() throws Exception {
        v1_2.H(true);
        HomeActivity home = (HomeActivity) follow(start(launcher()));
        assertEquals(0, ((ThemePagerFragment) home.currentFragment).viewPager.getCurrentItem());
        Menu menu = shadowOf(home).getOptionsMenu();
        assertTrue(menu.findItem(R.id.menu_key).isVisible());
        assertFalse(menu.findItem(R.id.menu_premium).isVisible());

        home = (HomeActivity) follow(start(launcher().setAction(Intent.ACTION_APPLICATION_PREFERENCES)));
        assertEquals(1, ((ThemePagerFragment) home.currentFragment).viewPager.getCurrentItem());
    }

    @Test
    public void contactResetToDefaultsRestartsTheApp() throws Exception {
        // The adapter is made once per process; the host makes a new application for each test.
        DispatchAdapter.getInstance().mAdapter = app;
        v1_2.H(true);
        HomeActivity home = (HomeActivity) follow(start(launcher()));
        home.findViewById(R.id.nav_support).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SupportPagerFragment) home.currentFragment).tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.troubleshoot_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.theme.intent.action.RESET_TO_DEFAULT", restart.getAction());
        assertEquals(launcher().getComponent(), restart.getComponent());
        assertFalse(v1_2.H());
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits, as the start launcher does, for the activity the given one starts, and starts it. */
    private Activity follow(Activity activity) throws Exception {
        Intent next = null;
        for (int wait = 0; wait < 100 && next == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return start(next);
    }
}
