/*
 * Static wrapper over the themed Resources.getColorStateList added in API 23; callers must check
 * the API level first.
 */
package rescompat;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.annotation.RequiresApi;

/** Color state list calls of API 23. */
@RequiresApi(23)
public final class ColorStateListApi23 {
    /**
     * Private so the class is never instantiated.
     */
    private ColorStateListApi23() {
    }

    public static ColorStateList getColorStateList(Resources resources, int id,
            Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
