/*
 * Writes two fixed shortcut extras: a person count of zero and long-lived set to true.
 */
package app.bundle;

import android.os.PersistableBundle;

/** Shortcut extras for releases before API 29, which keep them in a bundle. */
public final class BundleApi {

    private BundleApi() {
    }

    public static void fillExtras(PersistableBundle extras) {
        extras.putInt("extraPersonCount", 0);
        extras.putBoolean("extraLongLived", true);
    }
}
