// Stand-in for Firebase telemetry upload's wiring: holds the application.
package lifecycle;

import android.app.Application;

public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) { this.application = application; }
}
