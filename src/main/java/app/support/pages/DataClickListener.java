/*
 * Handles clicks on the data page, with the action code choosing one branch. Codes 0 and 1 pass
 * request codes 0 and 5 to the fragment, and 2 starts a document picker through the fragment's
 * launcher. Codes 3 to 6 share one stored theme each as text, and any other code starts a backup.
 * Each share branch reads its theme string from AppPreferences by key, falling back to a
 * ThemeDefaults value, then converts it with ThemeManager and ThemeFileUtils before sharing.
 */
package app.support.pages;

import android.view.View;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.theme.R;

import androidx.fragment.app.FragmentActivity;
import app.adapter.ThemeDefaults;
import files.ThemeFileUtils;
import app.preferences.AppPreferences;
import theme.ThemeManager;
import util.ShareUtil;

public final class DataClickListener implements View.OnClickListener {
    public final int action;
    public final DataFragment fragment;
    public DataClickListener(DataFragment fragment, int action) { this.action = action; this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        DataFragment dataFragment = this.fragment;
        switch(this.action) {
            // Code 0 is the backup row and code 1 is the restore row, as assigned in DataFragment.
            case 0:
                dataFragment.requestAction(0);
                return;
            case 1:
                dataFragment.requestAction(5);
                return;
            case 2:
                // The picker is limited to the app's backup MIME type plus any application type,
                // the same list DataFragment uses to decide whether the import row is shown.
                v1_2.O(dataFragment.requireContext(), dataFragment.openDocumentLauncher, "application/vnd.theme.backup,application/*");
                return;
            // App theme, with key pref_settings_app_theme.
            case 3: {
                FragmentActivity activity = dataFragment.requireActivity();
                String title = dataFragment.getString(R.string.ads_theme);
                ThemeManager.getInstance();
                ShareUtil.shareText(activity, title, ThemeFileUtils
                        .toThemeString(ThemeManager.getAppTheme(AppPreferences.getInstance()
                        .getString("pref_settings_app_theme", ThemeDefaults.appTheme))), null, "google");
                return;
            }
            // Day theme: same flow as code 3, with the day key and default.
            case 4: {
                FragmentActivity activity = dataFragment.requireActivity();
                String title = dataFragment.getString(R.string.ads_theme);
                ThemeManager.getInstance();
                ShareUtil.shareText(activity, title, ThemeFileUtils
                        .toThemeString(ThemeManager.getAppTheme(AppPreferences.getInstance()
                        .getString("pref_settings_app_theme_day", ThemeDefaults.appThemeDay))), null, "google");
                return;
            }
            // Night theme: same flow, with the night key and default.
            case 5: {
                FragmentActivity activity = dataFragment.requireActivity();
                String title = dataFragment.getString(R.string.ads_theme);
                ThemeManager.getInstance();
                ShareUtil.shareText(activity, title, ThemeFileUtils
                        .toThemeString(ThemeManager.getAppTheme(AppPreferences.getInstance()
                        .getString("pref_settings_app_theme_night", ThemeDefaults.appThemeNight))), null, "google");
                return;
            }
            // The wallpaper theme is converted with getWallpaperTheme rather than getAppTheme.
            case 6: {
                FragmentActivity activity = dataFragment.requireActivity();
                String title = dataFragment.getString(R.string.ads_theme);
                ThemeManager.getInstance();
                ShareUtil.shareText(activity, title, ThemeFileUtils
                        .toThemeString(ThemeManager.getWallpaperTheme(AppPreferences.getInstance()
                        .getString("pref_settings_wallpaper_theme", ThemeDefaults.wallpaperTheme))), null, "google");
                return;
            }
            // DataFragment uses code 7 for the backup row's share action button.
            default:
                dataFragment.requestBackup("backup", 2);
                return;
        }
    }
}
