// Stand-in for the user-consent SDK: the main thread handler.
package consentsdk;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
