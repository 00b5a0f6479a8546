/*
 * Tracks window offsets and a reset flag for a dialog, and writes them into the window attributes
 * on refresh.
 */
package host;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/** Holds a dialog that the user can move; refresh() places its window at the offsets. */
public class DialogHost {

    public final Dialog dialog;
    public int offsetX;
    public int offsetY;
    public boolean reset;

    public DialogHost(Dialog dialog) {
        this.dialog = dialog;
    }

    public void refresh() {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // When reset is set, the offsets count from the centre for this one call; otherwise they
        // count from the top start corner. The flag is cleared afterwards.
        params.gravity = reset ? Gravity.CENTER : Gravity.TOP | Gravity.START;
        params.x = offsetX;
        params.y = offsetY;
        window.setAttributes(params);
        reset = false;
    }
}
