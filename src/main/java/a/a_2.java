/*
 * Static helpers: C builds an explicit activity intent with extra flags, and f reports a stored
 * purchase flag.
 */
package a;

import android.content.Context;
import android.content.Intent;

import support.ContextUtils;
import app.util2.AppUtils;

import com.google.android.gms.internal.play_billing.v1_2;

/** App helpers: activity intents and the bought state that removes ads. */
public final class a_2 {
    private a_2() {
    }

    /** @return An intent to start the activity with the flags. */
    public static Intent C(Context context, Class<?> activity, int flags) {
        return new Intent(context, activity).addFlags(flags);
    }

    /** @return {@code true} once a feature is bought or the key is installed. */
    public static boolean f() {
        // Reads the boolean stored under the key that AppUtils.getAdkKey derives from "installed",
        // in the store that v1_2.v returns for the app context. An absent entry counts as false.
        return v1_2.v(ContextUtils.getContext())
                .getBoolean(AppUtils.getAdkKey("installed"), false);
    }
}
