/*
 * Static helpers that build activity intents, open the theme editor with a theme, its default and
 * a title, and raise the soft keyboard. Both feature checks come from the same
 * AccessUtils.isAvailable call, so they always agree.
 */
package core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calranix.theme.activity.ThemeActivity;

import access.AccessUtils;
import app.intents.IntentUtils;

/**
 * Intents of the theme editor, the keyboard and the features the key unlocks.
 */
public final class AppHelper {

    public static Intent createIntent(Context context, Class<?> clazz, int flags) {
        // The flags are passed unchanged to IntentUtils.
        return IntentUtils.getActivityIntent(context, clazz, flags);
    }

    /** Editor intent for the theme with its default and the subtitle. */
    public static Intent createThemeIntent(Context context, String theme, String defaultTheme,
            String title) {
        // The theme, the default and the title each travel as a string extra under its own key;
        // the receiving activity must read the same keys.
        return new Intent(context, ThemeActivity.class)
                .setAction("com.calranix.android.dynamic.support.intent.action.THEME")
                .putExtra("com.calranix.android.dynamic.support.intent.extra.THEME", theme)
                .putExtra("com.calranix.android.dynamic.support.intent.extra.THEME_DEFAULT",
                        defaultTheme)
                .putExtra("com.calranix.android.dynamic.support.intent.extra.TEXT", title);
    }

    public static void showKeyboard(View view) {
        // The keyboard is requested only when the view exists and actually takes focus, because
        // showSoftInput is aimed at that view.
        if (view != null && view.requestFocus()) {
            ((InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).showSoftInput(view,
                    InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Whether the key is present, as the key stand-in answers. */
    public static boolean isKeyInstalled() {
        return AccessUtils.isAvailable();
    }

    /** Theme search needs the key, as the key stand-in answers. */
    public static boolean isSearchSupported() {
        // This is the same check as isKeyInstalled, so search is available exactly when the key
        // is.
        return AccessUtils.isAvailable();
    }
}
