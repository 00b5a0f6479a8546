/*
 * Immutable holder: it keeps the Application passed to its constructor in a public final field.
 */
package provider;

import android.app.Application;

/** Adapter over the application. */
public final class ApplicationAdapter {
    public final Application application;

    public ApplicationAdapter(Application application) {
        this.application = application;
    }
}
