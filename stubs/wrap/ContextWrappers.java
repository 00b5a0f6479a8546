// Stand-in for Google Mobile Ads: wraps a context for package lookups.
package wrap;

import android.content.Context;

import app.adapter.AppHub;

public final class ContextWrappers {
    public static AppHub wrap(Context context) { return new AppHub(context); }
}
