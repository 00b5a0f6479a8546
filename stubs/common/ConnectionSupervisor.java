// Stand-in for Google Play services: keeps the service bindings of this process.
package common;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;

import java.util.HashMap;

public final class ConnectionSupervisor {
    public final HashMap<ConnectionKey, ConnectionState> connections = new HashMap<>();
    public final Context context;
    public final Handler handler;
    public final Unbinder listener = new Unbinder();

    public ConnectionSupervisor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Releases a binding. */
    public static final class Unbinder {
        public void unbind(Context context, ServiceConnection connection) { context.unbindService(connection); }
    }
}
