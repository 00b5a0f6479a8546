/*
 * Runs one fixed action chosen by kind. View clicks and dialog button clicks both route to run,
 * and the dialog's which argument is ignored.
 */
package listener;

import android.content.DialogInterface;
import android.view.View;

import app.adapter.DispatchAdapter;
import app.preferences.AppPreferences;

/**
 * Click action chosen by kind: 1 marks the system theme as supported again, 3 resets the app to
 * its defaults and restarts it, 4 restarts the app.
 */
public final class ActionClickListener implements View.OnClickListener,
        DialogInterface.OnClickListener {

    public final int kind;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        run();
    }

    /**
     * Any kind other than 1 or 3 takes the restart branch, including 4 and any value not listed.
     */
    private void run() {
        switch (kind) {
            case 1:
                AppPreferences.getInstance().save(null,
                        "pref_settings_system_theme_supported", true);
                break;
            case 3:
                DispatchAdapter.getInstance().resetTheme(true);
                break;
            default:
                DispatchAdapter.getInstance().restartApp(null, null);
                break;
        }
    }
}
