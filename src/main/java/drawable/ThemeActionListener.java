/*
 * Handles the import dialog's button by parsing the stored entry as a theme and saving it as the
 * app theme. An entry that does not parse shows an invalid-data message and saves nothing. The
 * activity is used only to show the messages.
 */
package drawable;

import android.content.DialogInterface;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.theme.activity.HomeActivity;

import app.message.MessageUtils;
import app.preferences.AppPreferences;
import theme.ThemeManager;

/** Import dialog action (kind 9): applies the imported theme as the app theme. */
public final class ThemeActionListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;
    public final String entry;

    /**
     * Only the activity and the entry are kept; the other two arguments are not stored.
     */
    public ThemeActionListener(HomeActivity activity, String entry, int kind, boolean unused) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DynamicAppTheme theme = ThemeManager.parseTheme(entry);
        // A null result means the entry is not a theme, so the method returns before anything is
        // written.
        if (theme == null) {
            MessageUtils.showMessage(activity, com.calranix.theme.R.string.ads_data_invalid);
            return;
        }
        // The theme is stored as its JSON string under the app theme key, replacing any theme
        // saved there before.
        AppPreferences.getInstance().save(null, "pref_settings_app_theme", theme.toJsonString());
        MessageUtils.showMessage(activity, com.calranix.theme.R.string.ads_theme_save_done);
    }
}
