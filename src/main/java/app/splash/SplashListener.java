package app.splash;

import app.ui.ViewCreatedListener;

/**
 * Listener of the splash fragment, told when its splash view is created.
 */
public interface SplashListener extends ViewCreatedListener {
}
