/*
 * AlertDialog subclass built with an explicit theme resource, giving the app's dialogs one common
 * type.
 */
package alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The alert dialog that the app's dialog fragments show and customise. */
public class AppDialog extends AlertDialog {

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
