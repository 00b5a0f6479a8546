/*
 * Background task that keeps a context. Its work reads the current wallpaper colours from the
 * shared ThemeManager, and its result is passed on to the subclass's onPostExecute.
 */
package tasks;

import android.content.Context;

import app.loader.ExportResult;
import app.loader.LoaderRequest;
import theme.ThemeManager;

/**
 * Task bound to a context that loads the wallpaper colours (key to colour) in the background.
 */
public abstract class ContextTask extends LoaderRequest {

    public final Context context;

    public ContextTask(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object doInBackground() {
        // Goes through wallpaperSource, which queries the wallpaper afresh rather than returning
        // the manager's stored colours. The map is empty below API 27 or when there is no context.
        return ThemeManager.getInstance().wallpaperSource.read().originalColors;
    }

    public abstract void onPostExecute(ExportResult result);

    @Override
    public void onResult(ExportResult result) {
        onPostExecute(result);
    }
}
