/*
 * Handles clicks for the shortcuts page, calling ShortcutsFragment.createShortcut with -3 for
 * action 0 and with 3 for any other action.
 */
package app.support.pages;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final int action;
    public final ShortcutsFragment owner;
    public PositionClickListener(ShortcutsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                ShortcutsFragment.createShortcut(this.owner, -3);
                break;
            default:
                ShortcutsFragment.createShortcut(this.owner, 3);
        }

    }
}
