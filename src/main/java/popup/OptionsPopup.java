/*
 * Popup of entries with given drawables and check flags, built through ListPopup's buildContent
 * with no subtitles and no selected row.
 */
package popup;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

/** Popup of options with icons, some shown checked. */
public class OptionsPopup extends ListPopup {

    public final Drawable[] drawables;

    public OptionsPopup(View anchor, Drawable[] drawables, CharSequence[] entries,
            boolean[] checkedItems, AdapterView.OnItemClickListener listener) {
        super(anchor, null, entries, null, listener);
        this.drawables = drawables;
        // Set after super(), which leaves checkedItems unset; a row shows a check where its flag
        // is true.
        this.checkedItems = checkedItems;
    }

    @Override
    public void build() {
        buildContent(drawables, entries, null, hasSubmenus, checkedItems, -1, onItemClickListener);
    }
}
