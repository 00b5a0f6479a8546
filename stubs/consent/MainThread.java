// Stand-in for the user-consent SDK: the main thread handler.
package consent;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
