/*
 * Returns the Application given at construction from provide() as a plain Object, the same
 * instance on every call.
 */
package provider;

import android.app.Application;

/** Provides the application it was built with. */
public final class ApplicationProvider {
    public final Application application;

    public ApplicationProvider(Application application) {
        this.application = application;
    }

    public Object provide() {
        return application;
    }
}
