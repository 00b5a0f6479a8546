// Stand-in for the user-consent SDK: a consent form error (message and code).
package consentsdk;

import android.util.Log;

public final class FormLoadError extends Exception {
    public final int code;

    public FormLoadError(String message, int code) {
        super(message);
        this.code = code;
    }

    public void log() { Log.w("UserMessagingPlatform", getMessage()); }

    /** The error as handed to a form callback. */
    public FormLoadError toResult() { return this; }
}
