/*
 * A DataLoader whose uri and projection are fixed at construction.
 */
package loader;

import android.content.Context;
import android.net.Uri;

/** Loads the columns of the rows of a content uri. */
public class QueryLoader extends DataLoader {
    public QueryLoader(Context context, Uri uri, String[] projection) {
        super(context);
        this.uri = uri;
        this.projection = projection;
    }
}
