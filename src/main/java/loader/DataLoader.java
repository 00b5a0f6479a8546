/*
 * Background cursor loader configured through its public uri and projection fields; when there is
 * no uri it delivers null.
 */
package loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

/** Loads the rows of a content uri in the background; without a uri there are none. */
public class DataLoader extends AsyncTaskLoader<Cursor> {
    public Uri uri;
    public String[] projection;

    public DataLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor loadInBackground() {
        // Queries with no selection, no selection arguments and no sort order, on the loader's
        // worker thread.
        return uri == null ? null
                : getContext().getContentResolver().query(uri, projection, null, null, null);
    }

    @Override
    protected void onStartLoading() {
        // Reloads on every start instead of delivering a cached cursor.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        // Stopping cancels any load still in progress.
        cancelLoad();
    }
}
