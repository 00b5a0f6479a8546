/*
 * Click listener for a popup menu list. It is set up with a kind and a ClickListener whose target
 * and extra carry the context. For kind 1, the target is a MenuSelectorFragment and extra is its
 * list of menu entries. Other kinds do nothing.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.calranix.android.dynamic.support.model.DynamicMenu;

import java.util.List;

import fragment.MenuSelectorFragment;

/** Menu popup item click: kind 1 selects the clicked entry of a menu selector. */
public final class MenuItemListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final ClickListener listener;

    public MenuItemListener(int kind, ClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 1) {
            MenuSelectorFragment fragment = (MenuSelectorFragment) listener.target;
            List<DynamicMenu> items = (List<DynamicMenu>) listener.extra;
            // Clicks outside the list's range are ignored and leave the previous selection in
            // place.
            if (position >= 0 && position < items.size()) {
                fragment.selectedEntry = items.get(position);
                // The selection is stored even when the selector view is absent; only the shown
                // title is skipped.
                if (fragment.selectorView != null) {
                    fragment.selectorView.setText(fragment.selectedEntry.getTitle());
                }
            }
        }
    }
}
