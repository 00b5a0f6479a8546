/*
 * One click listener for the tutorial buttons, where the kind given at construction picks the
 * action. Any kind other than 0, 1 or 2 finishes the tutorial and replaces the task with the home
 * screen.
 */
package base;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calranix.theme.App;
import com.calranix.theme.activity.HomeActivity;
import com.calranix.theme.activity.TutorialActivity;
import com.google.android.gms.internal.play_billing.v1_2;

import java.util.Locale;

import app.preferences.AppPreferences;
import premium.PremiumManager;

/** Tutorial action button: 0 premium, 1 skip to the last page, 2 language, 3 finish. */
public final class TutorialAction implements View.OnClickListener {

    public final TutorialActivity activity;
    public final int kind;

    public TutorialAction(TutorialActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PremiumManager.getInstance().showPremium(activity);
                break;
            case 1:
                // With 5 pages this selects index 4, while an empty tutorial passes -1.
                activity.selectPage(activity.getItemCount() - 1, true);
                break;
            case 2:
                showLanguages();
                break;
            default:
                v1_2.H(true);
                // NEW_TASK with CLEAR_TASK drops the tutorial and everything under it, so Back
                // from the home screen does not return here.
                activity.startActivity(new Intent(activity, HomeActivity.class).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                break;
        }
    }

    /** Lets the user pick the app language; "ads_locale_system" follows the system. */
    private void showLanguages() {
        String[] locales = ((App) activity.getApplication()).getSupportedLocales();
        // Index 0 holds the follow-system entry, so each array is one longer than the list and
        // locale i sits at index i + 1.
        String[] values = new String[locales.length + 1];
        CharSequence[] names = new CharSequence[locales.length + 1];
        values[0] = "ads_locale_system";
        names[0] = Locale.getDefault().getDisplayName();
        for (int i = 0; i < locales.length; i++) {
            String[] parts = locales[i].split("_");
            // A code like "en_US" splits into language and country, and "fr" gives a language-only
            // locale. The stored value becomes "en,US", and each name is shown in its own
            // language.
            Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
            values[i + 1] = locales[i].replace('_', ',');
            names[i + 1] = locale.getDisplayName(locale);
        }
        // The picked index chooses the value at the same position, which is saved at once with no
        // confirmation.
        new AlertDialog.Builder(activity).setItems(names, (DialogInterface dialog, int which) ->
                AppPreferences.getInstance().save(null, "pref_settings_locale", values[which]))
                .show();
    }
}
