/*
 * Shows a string resource as a toast through the app hub, and ignores calls made without a
 * context.
 */
package ui;

import android.content.Context;

import app.adapter.AppHub;

/** Shows a short themed toast with a string resource. */
public final class Toasts {

    private Toasts() {
    }

    public static void show(Context context, int stringRes) {
        if (context != null) {
            AppHub.getInstance().showToast(context.getString(stringRes), null);
        }
    }
}
