/*
 * Handles the result of the activity launched to import a theme. On RESULT_OK with data, it reads
 * the theme extra, decodes it through ThemeManager and turns it back into JSON with
 * ThemeFileUtils. It then inserts that JSON as a new Preset through the owning ThemesFragment's
 * view model and shows a message.
 */
package app.support.pages;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calranix.theme.R;
import com.calranix.theme.room.Preset;

import callback.ActivityCallback;
import files.ThemeFileUtils;
import theme.ThemeManager;
import app.message.MessageUtils;

public final class ImportResultListener implements ActivityResultCallback, ActivityCallback {
    public final ThemesFragment owner;

    public ImportResultListener(ThemesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(final Object obj) {
        final ActivityResult activityResult = (ActivityResult) obj;
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ThemesFragment fragment = this.owner;

            // Neither a message nor an insert happens when getActivity() returns null.
            if (fragment.getActivity() != null) {
                String stringExtra = data.getStringExtra("com.calranix.android.dynamic.support.intent.extra.THEME");
                String themeString = null;
                if (stringExtra != null) {
                    try {
                        ThemeManager.getInstance();
                        // Any exception from decoding or serialising is swallowed and leaves
                        // themeString null. A missing extra and a malformed one therefore both end
                        // in the error message below.
                        themeString = ThemeFileUtils.toJsonString(ThemeManager.decodeTheme(stringExtra));
                    } catch (Exception e) {
                    }
                }
                if (themeString == null) {
                    MessageUtils.showMessage(fragment.getActivity(), R.string.ads_theme_export_error);
                    return;
                }

                // The new preset pairs the imported JSON with the theme of the fragment's current
                // preset, so currentPreset must be non-null at this point.
                fragment.presetViewModel.insert(new Preset(themeString,
                        fragment.currentPreset.getTheme(), 1));
                MessageUtils.showMessage(fragment.getActivity(), R.string.ads_theme_save_done);
            }
        }
    }
}
