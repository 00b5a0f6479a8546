/*
 * Queries a fonts provider and is closed once querying is done.
 */
package fonts;

import android.database.Cursor;
import android.net.Uri;

/** Queries a fonts provider; closed once done. */
public interface FontQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
