// Stand-in for Google Mobile Ads: whether the remote (Play services) ads code was loaded; it never is here.
package remote;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RemoteContext {
    public static final AtomicBoolean loaded = new AtomicBoolean();
}
