/*
 * Single-method factory that a theme dialog calls with the clicked dialog and option index to get
 * a loader request.
 */
package themes;

import android.content.DialogInterface;

import app.loader.LoaderRequest;

/** Gives the task that exports a theme for the option picked in a theme dialog. */
public interface ThemeDialogCallback {

    LoaderRequest createClickHandler(DialogInterface dialogInterface, int which);
}
