/*
 * Receives a View; SplashFragment calls it from onViewCreated with its splash view, which may be
 * null.
 */
package app.ui;

import android.view.View;

public interface ViewCreatedListener {
    void onViewCreated(View splashView);
}
