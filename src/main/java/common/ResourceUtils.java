/*
 * Static helper that turns an array resource of drawable references into loaded drawables, index
 * for index.
 */
package common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Reads resources the code names by array. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The drawables of an array resource; entries without a drawable stay null. */
    public static Drawable[] loadIcons(Context context, int arrayRes) {
        TypedArray array = context.getResources().obtainTypedArray(arrayRes);
        Drawable[] icons = new Drawable[array.length()];
        for (int i = 0; i < icons.length; i++) {
            // getResourceId returns the default 0 for an entry that is not a resource reference,
            // and that 0 marks the slot as empty.
            int resId = array.getResourceId(i, 0);
            icons[i] = resId == 0 ? null : AppCompatResources.getDrawable(context, resId);
        }
        array.recycle();
        return icons;
    }
}
