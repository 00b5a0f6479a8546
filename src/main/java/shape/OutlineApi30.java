/*
 * The API 30 counterpart, which calls Outline.setPath and so accepts any path; RequiresApi(30)
 * makes lint flag callers built for lower levels.
 */
package shape;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.RequiresApi;

/** Outline calls of API 30: any path. */
@RequiresApi(30)
public final class OutlineApi30 {
    private OutlineApi30() {
    }

    public static void setPath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
