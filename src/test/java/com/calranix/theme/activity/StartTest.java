/*
 * Drives the app from its launch intent through its real activities under Robolectric. start
 * builds and sets up the activity an intent names, and follow polls a running activity until it
 * starts another, then starts that one in turn, the way the launcher would. Each test begins with
 * Host.newApp so that the app's process-wide objects point at this test's application. The tests
 * cover a fresh start through the tutorial to home, later starts and the preferences action, a
 * theme received as text, as a file or as a PNG code image, and the support page's reset, which
 * restarts the app.
 */
package com.calranix.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.theme.R;
import com.calranix.theme.host.Host;
import com.google.android.gms.internal.play_billing.v1_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.preferences.AppPreferences;
import app.support.pages.SupportPagerFragment;
import app.support.pages.ThemePagerFragment;
import dialog.ThemeDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The shared application: its cache folder holds the files the import test writes, and its
     * package manager supplies the launch intent.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void newApp() throws Exception {
        Host.newApp();
    }

    @Test
    public void freshStartRunsTheTutorialToHome() throws Exception {
        TutorialActivity tutorial = (TutorialActivity) follow(start(launcher()));
        assertEquals(7, tutorial.getItemCount());
        // A width above zero shows that layout has run, since setup takes the activity all the way
        // to visible.
        assertTrue(tutorial.actionButton.getWidth() > 0);
        tutorial.nextButton.performClick();
        // Next and then previous returns to the first page, so the position is 0 again.
        tutorial.previousButton.performClick();
        assertEquals(0, tutorial.getCurrentPosition());
        // From page 0, six clicks reach index 6, the last of the seven pages, where the action
        // button shows the finish text.
        for (int page = 0; page < 6; page++) {
            tutorial.nextButton.performClick();
        }
        assertEquals(app.getString(R.string.ads_finish), tutorial.actionButton.getText().toString());
        tutorial.actionButton.performClick();

        assertTrue(v1_2.H());
        HomeActivity home = (HomeActivity) follow(tutorial);
        assertEquals(View.VISIBLE, home.bottomNavigationView.getVisibility());
        // Home opens on the themes pager with the bottom navigation shown.
        assertTrue(home.currentFragment instanceof ThemePagerFragment);
    }

    @Test
    public void laterStartsGoHomeOrToSettings() throws Exception {
        v1_2.H(true);
        HomeActivity home = (HomeActivity) follow(start(launcher()));
        // A plain launch opens the pager on its first page, index 0.
        assertEquals(0, ((ThemePagerFragment) home.currentFragment).viewPager.getCurrentItem());
        Menu menu = shadowOf(home).getOptionsMenu();
        // Of the two menu items, the key item is shown and the premium item is hidden.
        assertTrue(menu.findItem(R.id.menu_key).isVisible());
        assertFalse(menu.findItem(R.id.menu_premium).isVisible());

        // The same launch intent with ACTION_APPLICATION_PREFERENCES reaches home again, but on
        // page 1 of the pager.
        home = (HomeActivity) follow(start(launcher().setAction(Intent.ACTION_APPLICATION_PREFERENCES)));
        assertEquals(1, ((ThemePagerFragment) home.currentFragment).viewPager.getCurrentItem());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receivedCodeFileOrCodeImageIsImportedOnHome() throws Exception {
        v1_2.H(true);
        // One theme is sent three ways: as shared text, as a file holding its code, and as a PNG
        // of the image ThemeDialog.createCode makes for the code at size 480.
        String code = new DynamicAppTheme("{\"type\":3,\"backgroundColor\":\"#FF121212\","
                + "\"primaryColor\":\"#FF90CAF9\"}").toCode();
        File file = new File(app.getCacheDir(), "night.theme");
        Files.write(file.toPath(), code.getBytes(StandardCharsets.UTF_8));
        Intent[] themes = {new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, code),
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.dynamic.theme"),
                new Intent(Intent.ACTION_VIEW).setDataAndType(png(ThemeDialog.createCode(code, 480)), "image/png")};
        for (Intent intent : themes) {
            // Deleting the stored theme before each round means the later assertion can only pass
            // if this intent's import wrote the value.
            AppPreferences.getInstance().delete(null, "pref_settings_app_theme");
            // setClass sends the intent straight to SplashActivity so that start can build it, and
            // follow reaches home, which shows the dialog tagged DynamicThemeDialog.
            HomeActivity home = (HomeActivity) follow(start(intent.setClass(app, SplashActivity.class)));
            DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DynamicThemeDialog");
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the work posted by the positive click store the theme before it is read
            // back.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new DynamicAppTheme(code).toJsonString(),
                    AppPreferences.getInstance().getString("pref_settings_app_theme", null));
        }

        // A plain blue bitmap carries no code, and the text "dt1:zz" is not a valid code, so both
        // must leave the splash showing the invalid-data subtitle.
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        for (Intent intent : new Intent[] {new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "dt1:zz"),
                new Intent(Intent.ACTION_VIEW).setDataAndType(png(picture), "image/png")}) {
            // Only start is called here, without follow, so the subtitle check is made on the
            // splash itself.
            SplashActivity splash = (SplashActivity) start(intent.setClass(app, SplashActivity.class));
            assertEquals(app.getString(R.string.ads_data_invalid),
                    ((TextView) splash.subtitleSwitcher.getCurrentView()).getText().toString());
        }
    }

    /**
     * Writes the bitmap as a PNG to a new temporary file in the cache folder and returns its file
     * URI, so a VIEW intent can carry it like a shared image; PNG is lossless, so the quality of
     * 100 has no effect.
     */
    private Uri png(Bitmap image) throws Exception {
        File file = File.createTempFile("image", ".png", app.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void contactResetToDefaultsRestartsTheApp() throws Exception {
        v1_2.H(true);
        HomeActivity home = (HomeActivity) follow(start(launcher()));
        // The main looper is idled after each step so that each fragment transaction or tab change
        // is done before the next view is looked up.
        home.findViewById(R.id.nav_support).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SupportPagerFragment) home.currentFragment).tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.troubleshoot_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The restart is read from the application's list of started activities.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.theme.intent.action.RESET_TO_DEFAULT", restart.getAction());
        // The restart targets the launcher's own component and carries the reset action.
        assertEquals(launcher().getComponent(), restart.getComponent());
        assertFalse(v1_2.H());
    }

    private Intent launcher() {
        // The package's launch intent; its component names the activity that start builds.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Builds the class named by the intent's component and takes it through create, start, resume
     * and visible with setup, then idles the main looper so posted work has run; the intent must
     * name a component, since an implicit intent has none to build.
     */
    private Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits, as the start launcher does, for the activity the given one starts, and starts it. */
    private Activity follow(Activity activity) throws Exception {
        Intent next = null;
        // Polls up to 100 times; each round moves the looper clock on 100 ms and also sleeps 100
        // ms of real time so background threads can post, giving about 10 s of each, and the loop
        // stops at the first started intent.
        for (int wait = 0; wait < 100 && next == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        // If nothing was started after all the rounds, the test fails here.
        assertNotNull(next);
        return start(next);
    }
}
