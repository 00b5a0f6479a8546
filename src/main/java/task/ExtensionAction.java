/*
 * Captures, when built, the context and a ThemeEntry made from the ThemesFragment preview behind
 * the wrapper, plus the dynamic theme that entry yields. doInBackground returns the subclass's
 * export URI, and onResult keeps the result for later reads.
 */
package task;

import android.content.Context;
import android.net.Uri;

import ads.mediation.bridge.AdapterWrapper;
import app.loader.ExportResult;
import app.loader.LoaderRequest;
import app.support.pages.ThemesFragment;
import entry.ThemeEntry;
import theme.ThemeData;

/**
 * Theme export task: writes the theme of the fragment's current preview for an action.
 */
public abstract class ExtensionAction extends LoaderRequest {

    public final int action;

    public final Context context;

    public final ThemeEntry entry;

    public final ThemeData theme;

    public ExportResult result;

    public ExtensionAction(int action, AdapterWrapper wrapper) {
        this.action = action;
        // A null wrapper, or a delegate of another type, gives a null fragment; context, entry and
        // theme are then all null, which subclasses must handle.
        ThemesFragment fragment = wrapper != null && wrapper.delegate instanceof ThemesFragment
                ? (ThemesFragment) wrapper.delegate : null;
        this.context = fragment != null ? fragment.getContext() : null;
        this.entry = fragment != null && fragment.themePreview != null
                ? new ThemeEntry(fragment.themePreview) : null;
        // theme is read from entry, so it must be assigned after entry; a missing preview leaves
        // both null.
        this.theme = entry != null ? entry.getPreview().getDynamicTheme() : null;
    }

    public Context getContext() {
        return context;
    }

    public abstract Uri buildExportUri();

    @Override
    public Object doInBackground() {
        return buildExportUri();
    }

    @Override
    public void onResult(ExportResult result) {
        this.result = result;
    }
}
