/*
 * The listener field is public and stays null until it is assigned.
 */
package items;

import android.view.View;

/** An item that forwards its clicks to a listener. */
public class ClickableItem {

    public View.OnClickListener clickListener;
}
