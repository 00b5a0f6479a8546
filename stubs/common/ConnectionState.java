// Stand-in for Google Play services: one service binding and the connections waiting on it.
package common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashSet;

public final class ConnectionState implements ServiceConnection {
    public final ConnectionSupervisor supervisor;
    public final ConnectionKey lastKey;
    public final HashSet<ServiceConnection> pending = new HashSet<>();
    public boolean bound;
    public int status = 2;
    public ComponentName componentName;

    public ConnectionState(ConnectionSupervisor supervisor, ConnectionKey key) {
        this.supervisor = supervisor;
        this.lastKey = key;
    }

    /**
     * The binder goes to each pending connection but is not kept, unlike the Play services binding
     * record, which stores it.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        componentName = name;
        status = 1;
        for (ServiceConnection c : new HashSet<>(pending)) c.onServiceConnected(name, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        componentName = name;
        status = 2;
        for (ServiceConnection c : new HashSet<>(pending)) c.onServiceDisconnected(name);
    }
}
