/*
 * Holds the click dispatcher that the about page rows call; it adds nothing else to AdapterConfig.
 */
package adapters;

import app.dialogs.ClickDispatcher;
import recycler.AdapterConfig;

/** Adapter of the about page; its key and tutorial rows call {@link #clickListener}. */
public class AppConfig extends AdapterConfig {

    public ClickDispatcher clickListener;
}
