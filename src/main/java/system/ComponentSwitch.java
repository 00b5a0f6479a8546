/*
 * Sets one of this app's components to enabled or disabled in the package manager; DONT_KILL_APP
 * keeps the running process alive through the change.
 */
package system;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/** Enables or disables one of the app's manifest components by class name. */
public final class ComponentSwitch {
    private ComponentSwitch() {}

    public static void setEnabled(Context context, String className, boolean enabled) {
        // ComponentName uses the context's own package, so className must name a component of this
        // app.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
