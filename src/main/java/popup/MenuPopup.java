/*
 * Menu variant that takes ready drawables, subtitles and a selected position instead of icon ids,
 * tints chosen icons grey, then reuses ListPopup's buildContent.
 */
package popup;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

/** Popup menu with icons, subtitles, submenu marks and a selected row. */
public class MenuPopup extends ListPopup {

    /**
     * Hides ListPopup's int[] icons; only these drawables reach buildContent.
     */
    public Drawable[] icons;
    public boolean[] tints;
    public CharSequence[] titles;
    public CharSequence[] subtitles;
    public int selectedPosition;

    public MenuPopup(View anchor) {
        super(anchor, null, null, null, null);
        // -1 means no row gets the check mark from the selection.
        selectedPosition = -1;
    }

    @Override
    public void build() {
        if (icons != null && tints != null) {
            // Only indices present in both arrays are looked at; other icons keep their colour.
            for (int i = 0; i < icons.length && i < tints.length; i++) {
                if (tints[i] && icons[i] != null) {
                    // mutate() gives this drawable its own state, so the tint does not spread to
                    // other drawables from the same resource.
                    icons[i] = icons[i].mutate();
                    icons[i].setTint(anchor.getResources().getColor(
                            android.R.color.darker_gray, anchor.getContext().getTheme()));
                }
            }
        }
        buildContent(icons, titles, subtitles, hasSubmenus, null, selectedPosition,
                onItemClickListener);
    }
}
