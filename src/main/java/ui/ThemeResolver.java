/*
 * Picks an explicit dialog theme, or falls back to the Material alert dialog overlay attribute of
 * the context theme.
 */
package ui;

import android.content.Context;
import android.util.TypedValue;

import com.calranix.theme.R;

/** Theme of a Material alert dialog. */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    /** A given theme wins; 0 means the context's materialAlertDialogTheme overlay. */
    public static int resolveTheme(Context context, int themeResId) {
        if (themeResId != 0) {
            return themeResId;
        }
        TypedValue value = new TypedValue();
        // Returns 0 when the theme does not set the attribute.
        return context.getTheme().resolveAttribute(R.attr.materialAlertDialogTheme, value, true) ? value.data : 0;
    }
}
