/*
 * Exposes the image view that holds the item's action icon.
 */
package item;

import android.widget.ImageView;

/** A theme item of a list, with its action icon. */
public interface ThemeItem {
    ImageView getActionView();
}
