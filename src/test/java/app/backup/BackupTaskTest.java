/*
 * Robolectric tests of the backup, restore and import flows on home's support page, driven through
 * the real views the way a user taps them. Each test starts a new app, unlocks the backup row by
 * adding the lifetime purchase to BillingManager, and calls idle between steps so the backup
 * task's thread and the main looper can finish their work. The helpers find the backup files
 * through DataFragment, open the restore list dialog and pick rows from popup menus. The purchase
 * is cleared after each test so the next one starts locked again.
 */
package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.Purchase;
import com.calranix.theme.R;
import com.calranix.theme.host.Host;
import com.calranix.theme.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipFile;

import app.support.pages.DataFragment;
import billing.BillingManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackupTaskTest {

    /**
     * The default shared preferences file, named from the package with the _preferences suffix;
     * the settings under test read and write it.
     */
    private final Application context = ApplicationProvider.getApplicationContext();
    private ActivityController<HomeActivity> home;
    private final SharedPreferences preferences = context.getSharedPreferences(
            context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

    @Before
    public void newApp() throws Exception {
        Host.newApp();
    }

    /** The billing stand-in is one per run: the test's own purchase goes with the test. */
    @After
    public void forgetThePurchase() {
        BillingManager.getInstance().purchases.clear();
    }

    /** Runs the main looper while the backup task works on its thread. */
    private void idle() throws Exception {
        // Twenty rounds that each advance the paused main looper by 100 ms and sleep 50 ms on the
        // test thread: two seconds of looper time and one real second, so results the background
        // task posts get run. A task slower than that makes the next assertion fail.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Home on the support page, bought, with the app theme "3". */
    private HomeActivity startBought() throws Exception {
        // Both values are committed before setup, so home is built with them; the "3" is what the
        // older backup later brings back.
        preferences.edit().putBoolean("pref_tutorial_done", true)
                .putString("pref_settings_app_theme_alt", "3").commit();
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(context, HomeActivity.class)).setup();
        HomeActivity activity = home.get();
        idle();
        activity.bottomNavigationView.setSelectedItemId(R.id.nav_support);
        idle();
        View backup = activity.findViewById(R.id.pref_data_backup);
        // The backup row starts disabled and is enabled only once the lifetime purchase is added;
        // the assertions before and after the purchase check both states.
        assertFalse(backup.isEnabled());

        BillingManager.getInstance().addPurchase("inapp_app_lifetime",
                new Purchase(new JSONObject()));
        idle();
        assertTrue(backup.isEnabled());
        return activity;
    }

    /** Makes a backup under the app theme "3", then one under "2"; home starts anew for it. */
    private HomeActivity backUpTwice() throws Exception {
        // Each click writes one archive. Switching the theme to "2" between them makes the older
        // archive the only one that holds "3".
        home.get().findViewById(R.id.pref_data_backup).performClick();
        idle();
        preferences.edit().putString("pref_settings_app_theme_alt", "2").commit();
        idle();
        home.get().findViewById(R.id.pref_data_backup).performClick();
        idle();
        return home.get();
    }

    private File[] backups(HomeActivity activity) {
        // Goes from home's first fragment to that fragment's first child, which must be the
        // DataFragment. listFiles gives null for a missing directory, which is mapped to an empty
        // array so callers can count without a check.
        DataFragment data = (DataFragment) activity.getSupportFragmentManager().getFragments()
                .get(0).getChildFragmentManager().getFragments().get(0);
        File[] files = new File(data.getBackupDirectory()).listFiles();
        return files != null ? files : new File[0];
    }

    /** Opens the restore list and returns its rows, newest first. */
    private ViewGroup restoreList(HomeActivity activity) throws Exception {
        activity.findViewById(R.id.pref_data_restore).performClick();
        idle();
        // The rows are the first RecyclerView found in the dialog's window, searched with no text
        // filter.
        return find(list(activity).getWindow().getDecorView(), RecyclerView.class, null);
    }

    private AlertDialog list(HomeActivity activity) {
        // The restore list is the dialog of the fragment tagged DynamicBackupDialog; calling
        // getDialog throws a NullPointerException when no fragment has that tag.
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DynamicBackupDialog")).getDialog();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.ads_popup_item_title)).getText().toString();
    }

    /** Chooses the row of the popup in front. */
    private void choose(int position) throws Exception {
        // The latest popup's content view holds the list as its last child. performItemClick with
        // a null view passes the position as both position and id, which reports a tap on that
        // row.
        ViewGroup content = (ViewGroup) shadowOf(context).getLatestPopupWindow().getContentView();
        ((ListView) content.getChildAt(content.getChildCount() - 1))
                .performItemClick(null, position, position);
        idle();
    }

    /** The first view of the type under the view, showing the text when one is given. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth-first search in child order: a view matches when it has the type and, if text is
        // given, its text equals it exactly. The text check casts to TextView, so it only works
        // for TextView types.
        if (type.isInstance(view) && (text == null
                || text.equals(((TextView) view).getText().toString()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void restoreListsTheBackupsAndRestoresTheChosenOne() throws Exception {
        startBought();
        HomeActivity activity = backUpTwice();
        File[] files = backups(activity);
        assertEquals(2, files.length);
        for (File file : files) {
            try (ZipFile zip = new ZipFile(file)) {
                assertNotNull(zip.getEntry(context.getPackageName()));
                assertNotNull(zip.getEntry(context.getPackageName() + "_preferences.xml"));
            }
        }
        // The files are ordered by modification time because listFiles promises no order; the
        // older one is the backup made under theme "3".
        File older = files[0].lastModified() < files[1].lastModified() ? files[0] : files[1];

        ViewGroup rows = restoreList(activity);
        // The list shows newest first, so the older backup is row 1, and its title is the file
        // name.
        assertEquals(2, rows.getChildCount());
        assertEquals(older.getName(), title(rows.getChildAt(1)));
        // Clicking the row opens its popup menu, and choose(0) picks its first entry, which
        // restores that backup.
        rows.getChildAt(1).performClick();
        choose(0);
        idle();
        // After the restore the theme preference is "3" again, read from the older archive, and an
        // activity has been started with the restored action and the file name in its text extra.
        assertEquals("3", preferences.getString("pref_settings_app_theme_alt", null));
        Intent restart = shadowOf(context).getNextStartedActivity();
        assertEquals("com.example.theme.intent.action.BACKUP_RESTORED", restart.getAction());
        assertEquals(older.getName(), restart.getStringExtra(
                "com.calranix.android.dynamic.support.intent.extra.TEXT"));
    }

    @Test
    public void theListRenamesDeletesOneAndDeletesAll() throws Exception {
        startBought();
        HomeActivity activity = backUpTwice();

        // choose(3) picks the rename entry of the newest row's menu, and the rename dialog is the
        // latest dialog shown.
        restoreList(activity).getChildAt(0).performClick();
        choose(3);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        find(rename.getWindow().getDecorView(), EditText.class, null).setText("mine");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ViewGroup rows = restoreList(activity);
        // The renamed backup keeps its .palettes extension and stays first in the list.
        assertEquals("mine.palettes", title(rows.getChildAt(0)));

        rows.getChildAt(0).performClick();
        // choose(2) asks to delete this backup and choose(1) picks row 1 of the popup that
        // follows; afterwards only the other, unrenamed backup remains.
        choose(2);
        choose(1);
        File[] left = backups(activity);
        assertEquals(1, left.length);
        assertFalse(left[0].getName().equals("mine.palettes"));

        restoreList(activity);
        // The list dialog's neutral button deletes every backup; the done message then shows in
        // home's window.
        list(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(0, backups(activity).length);
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class,
                context.getString(R.string.adb_backup_delete_all_done)));
    }

    @Test
    public void importingATextFileIsNoRestore() throws Exception {
        HomeActivity activity = startBought();
        // A plain text file in the cache directory is handed back as the picked document.
        File text = new File(context.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not a backup".getBytes(StandardCharsets.UTF_8));
        activity.findViewById(R.id.pref_data_import).performClick();
        // Clicking import starts a picker for a result, which the test answers with RESULT_OK and
        // the text file's URI, as a real picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        // Drains every activity started so far, so the assertNull below sees only activities
        // started while the import is processed.
        while (shadowOf(context).getNextStartedActivity() != null) { }
        idle();
        // The theme is still "3", no restart activity was started and the restore error message is
        // shown.
        assertEquals("3", preferences.getString("pref_settings_app_theme_alt", null));
        assertNull(shadowOf(context).getNextStartedActivity());
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class,
                context.getString(R.string.adb_backup_restore_error)));
    }
}
