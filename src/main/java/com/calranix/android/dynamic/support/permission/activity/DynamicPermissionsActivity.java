/*
 * Activity that takes a list of permission names from its intent and shows each one marked granted
 * or missing. It asks for the missing ones, then finishes with RESULT_OK once none are missing. On
 * each resume the check is queued again through a posted TaskRunnable, so permissions granted
 * elsewhere show up on return. The action button runs the same task at once. Runtime permissions
 * are asked through the system dialog, and special permissions go to their settings screen one at
 * a time.
 */
package com.calranix.android.dynamic.support.permission.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.calranix.theme.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core2.MultiHolder;
import app.search.BaseActivity;
import app.ui.listener.TaskRunnable;

/**
 * Screen listing the requested permissions and asking the user to grant the missing ones.
 */
public class DynamicPermissionsActivity extends BaseActivity {

    /**
     * Special permissions granted in the system settings.
     */
    public static final List<String> SPECIAL = Arrays.asList(Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.PACKAGE_USAGE_STATS);

    /**
     * Requested permissions.
     */
    public String[] requestedPermissions;
    /**
     * Created in onCreate, so every method that uses it must run after onCreate.
     */
    public PermissionsView permissionsView;
    /**
     * Set false in onResume and true in onPause, so it shows whether the screen is in the
     * foreground.
     */
    public boolean paused;
    public boolean requestPending;

    /**
     * List of the requested permissions with their state.
     */
    public static class PermissionsView extends TextView {

        /**
         * Filled by setPermissions with every permission not granted, in request order. It is
         * public so the activity can read it after each refresh.
         */
        public final List<String> missing = new ArrayList<>();

        public PermissionsView(Context context) {
            super(context);
        }

        public void setPermissions(String[] permissions) {
            // Cleared first, so the list reflects only the latest check and never holds duplicates
            // from earlier calls.
            missing.clear();
            StringBuilder text = new StringBuilder();
            for (String permission : permissions) {
                // Each permission is checked alone. A false result counts it as missing.
                boolean granted = MultiHolder.getInstance().requestPermissions(false,
                        new String[] { permission });
                if (!granted) {
                    missing.add(permission);
                }
                // Writes one line per permission with a check or cross mark, for example two
                // permissions with one granted give two lines.
                text.append(granted ? "\u2713 " : "\u2717 ").append(permission).append('\n');
            }
            setText(text);
        }

        public String[] getDangerousPermissions() {
            List<String> dangerous = new ArrayList<>(missing);
            // Removes the three special permissions, leaving only those the runtime dialog can
            // grant. For [CAMERA, WRITE_SETTINGS] missing, the result is [CAMERA].
            dangerous.removeAll(SPECIAL);
            return dangerous.toArray(new String[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is absent this stays null, and updatePermissions then returns without
        // showing anything or finishing.
        requestedPermissions = getIntent().getStringArrayExtra(
                "com.calranix.android.dynamic.support.intent.extra.PERMISSIONS");
        setHeaderTitle(getString(R.string.ads_perm_request));
        permissionsView = new PermissionsView(this);
        ((ViewGroup) findViewById(R.id.ads_container)).addView(permissionsView);
        // The click marks a request as pending and runs the same task synchronously rather than
        // posting it.
        showActionButton(R.drawable.ads_ic_security, R.string.ads_perm_default, View.VISIBLE,
                view -> {
                    requestPending = true;
                    new TaskRunnable(15, this).run();
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Posting to the view queues the task on its message queue, so it runs after onResume
        // returns rather than inside it.
        permissionsView.post(new TaskRunnable(15, this));
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    /**
     * Shows the permission states and finishes once all are granted.
     */
    public void updatePermissions() {
        if (requestedPermissions == null) {
            return;
        }
        permissionsView.setPermissions(requestedPermissions);
        // An empty list also counts as all granted, so an empty array finishes the activity at
        // once with RESULT_OK.
        if (permissionsView.missing.isEmpty()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Requests the runtime permissions, or opens the settings of the first special one missing.
     */
    public void requestPermissions(String[] permissions) {
        // Runtime permissions always go first, using request code 1. Special ones are handled only
        // when none are passed.
        if (permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, 1);
            return;
        }
        // The return inside the loop means only the first missing permission gets a settings
        // screen per call; the others wait for later calls.
        for (String permission : permissionsView.missing) {
            // Any missing permission other than WRITE_SETTINGS or SYSTEM_ALERT_WINDOW falls
            // through to the usage access screen.
            String action = permission.equals(Manifest.permission.WRITE_SETTINGS)
                    ? Settings.ACTION_MANAGE_WRITE_SETTINGS
                    : permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                    : Settings.ACTION_USAGE_ACCESS_SETTINGS;
            Intent intent = new Intent(action);
            // Only the write-settings and overlay screens get this app's package URI; the usage
            // access screen opens without data.
            if (!action.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)) {
                intent.setData(Uri.parse("package:" + getPackageName()));
            }
            startActivity(intent);
            return;
        }
    }
}
