package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.room.MultiInstanceInvalidationService;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.Purchase;
import com.calranix.theme.R;
import com.calranix.theme.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.zip.ZipFile;

import app.adapter.DispatchAdapter;
import app.compat.PathStrategy;
import app.support.pages.DataFragment;
import billing.BillingManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackupTaskTest {

    private final Application context = ApplicationProvider.getApplicationContext();
    private final SharedPreferences preferences = context.getSharedPreferences(
            context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

    @Before
    public void bindRoomService() throws Exception {
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(context, MultiInstanceInvalidationService.class),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent()));
        // The adapter and the file provider's roots are made once per class loader, which an
        // earlier test with the same graphics mode shares: point them at this test's folders.
        DispatchAdapter.getInstance().mAdapter = context;
        Field cache = PathStrategy.class.getDeclaredField("CACHE");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The billing stand-in is one per run: the test's own purchase goes with the test. */
    @After
    public void forgetThePurchase() {
        BillingManager.getInstance().purchases.clear();
    }

    /** Runs the main looper while the backup task works on its thread. */
    private void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void backupWritesAnArchiveAndRestoreReadsItBackOnceBought() throws Exception {
        preferences.edit().putBoolean("pref_tutorial_done", true)
                .putString("pref_settings_app_theme_alt", "3").commit();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(context, HomeActivity.class)).setup().get();
        idle();
        activity.bottomNavigationView.setSelectedItemId(R.id.nav_support);
        idle();
        View backup = activity.findViewById(R.id.pref_data_backup);
        assertFalse(backup.isEnabled());

        BillingManager.getInstance().addPurchase("inapp_app_lifetime",
                new Purchase(new JSONObject()));
        idle();
        assertTrue(backup.isEnabled());
        backup.performClick();
        idle();

        DataFragment data = (DataFragment) activity.getSupportFragmentManager().getFragments()
                .get(0).getChildFragmentManager().getFragments().get(0);
        File[] files = new File(data.getBackupDirectory()).listFiles();
        assertEquals(1, files.length);
        try (ZipFile zip = new ZipFile(files[0])) {
            assertNotNull(zip.getEntry(context.getPackageName()));
            assertNotNull(zip.getEntry(context.getPackageName() + "_preferences.xml"));
        }

        preferences.edit().putString("pref_settings_app_theme_alt", "2").commit();
        activity.findViewById(R.id.pref_data_restore).performClick();
        idle();
        assertEquals("3", preferences.getString("pref_settings_app_theme_alt", null));
        Intent restart = shadowOf(context).getNextStartedActivity();
        assertEquals("com.example.theme.intent.action.BACKUP_RESTORED", restart.getAction());
        assertEquals(files[0].getName(), restart.getStringExtra(
                "com.calranix.android.dynamic.support.intent.extra.TEXT"));
    }
}
