/*
 * Permission screen that sets its header title from the requested permissions.
 */
package com.calranix.theme.activity;

import android.view.View;
import android.widget.TextView;

import com.calranix.android.dynamic.support.permission.activity.DynamicPermissionsActivity;
import com.calranix.theme.R;

import java.util.Arrays;
import java.util.List;

import app.message.MessageUtils;

/**
 * Permission activity required to grant the permissions.
 */
public class PermissionActivity extends DynamicPermissionsActivity {

    @Override
    public void onAddHeader(View header) {
        super.onAddHeader(header);

        String[] permissions = requestedPermissions;
        if (permissions == null) {
            return;
        }

        List<String> permissionList = Arrays.asList(permissions);

        String title;
        // The dynamic theme permission takes precedence over the read and write theme permissions.
        // Any other list gets the generic request title, and a null list keeps the superclass
        // header.
        if (permissionList.contains("com.example.theme.permission.DYNAMIC_THEME")) {
            title = getString(R.string.ads_dynamic_theme);
        } else if (permissionList.contains("com.example.theme.permission.READ_THEME")
                || permissionList.contains("com.example.theme.permission.WRITE_THEME")) {
            title = getString(R.string.ads_theme_presets);
        } else {
            title = getString(R.string.ads_perm_request);
        }

        MessageUtils.setText((TextView) findViewById(R.id.ads_header_appbar_title), title);
    }
}
