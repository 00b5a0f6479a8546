/*
 * Holds the preview of a theme chosen for export; the preview is fixed at construction.
 */
package entry;

import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;

/**
 * Theme chosen for an export: the preview that shows it.
 */
public class ThemeEntry {

    private final DynamicThemePreview<?> preview;

    public ThemeEntry(DynamicThemePreview<?> preview) {
        this.preview = preview;
    }

    public DynamicThemePreview<?> getPreview() {
        return preview;
    }
}
