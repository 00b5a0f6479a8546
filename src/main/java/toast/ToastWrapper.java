/*
 * Toast that delegates show and cancel to a wrapped toast, copying its own settings over first.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/** Toast that shows through a base toast of the same context. */
public class ToastWrapper extends Toast {

    public final Toast toast;

    public ToastWrapper(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    @Override
    public void show() {
        // Copied on each show, so changes made to the wrapper take effect at the next show.
        toast.setView(getView());
        toast.setDuration(getDuration());
        toast.setGravity(getGravity(), getXOffset(), getYOffset());
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }
}
