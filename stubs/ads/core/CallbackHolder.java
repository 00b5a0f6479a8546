// Stand-in for the user-consent SDK: the pending callback of a consent form load.
package ads.core;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHolder {
    public final AtomicReference<ResultCallback> callback = new AtomicReference<>();
}
