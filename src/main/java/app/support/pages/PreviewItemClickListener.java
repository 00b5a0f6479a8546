/*
 * Routes taps on a list of preview actions to the owning ThemesFragment. The first three positions
 * open a theme dialog with codes 3, 4 and 5 for the stored preview. The fourth opens the extension
 * popup anchored at the stored view with the stored theme name.
 */
package app.support.pages;

import android.view.View;
import android.widget.AdapterView;

import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;

public final class PreviewItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemesFragment owner;
    public final DynamicThemePreview preview;
    public final View anchor;
    public final String themeName;

    public PreviewItemClickListener(ThemesFragment owner, DynamicThemePreview preview, View anchor, String themeName) {
        this.owner = owner;
        this.preview = preview;
        this.anchor = anchor;
        this.themeName = themeName;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DynamicThemePreview preview = this.preview;
        ThemesFragment owner = this.owner;
        // Any position outside 0 to 3 matches no case and is ignored.
        switch (position) {
            case 0:
                owner.showThemeDialog(3, preview);
                break;
            case 1:
                owner.showThemeDialog(4, preview);
                break;
            case 2:
                owner.showThemeDialog(5, preview);
                break;
            case 3:
                ThemesFragment.showExtensionPopup(owner, 5, this.anchor, themeName, preview);
                break;
        }
    }
}
