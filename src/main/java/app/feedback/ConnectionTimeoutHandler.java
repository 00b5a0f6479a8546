package app.feedback;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import common.ConnectionKey;
import common.ConnectionState;
import common.ConnectionSupervisor;
import common.Preconditions;

import app.work.TypefaceMetadata;

/**
 * Handler callback with two modes chosen by type. A non-zero type targets a ConnectionSupervisor:
 * message 0 unbinds and forgets a connection that has no pending entries, and message 1 reports a
 * connection still in status 3 as disconnected. Type 0 targets the TypefaceMetadata snackbar
 * scheduler and forwards a record's timeout as sendMessage(record, 2). Returning false leaves
 * unknown messages to the Handler's own handleMessage.
 */
public final class ConnectionTimeoutHandler implements Handler.Callback {
    public final Object target;
    public final int type;

    public ConnectionTimeoutHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        if (this.type != 0) {
            int what = message.what;
            if (what == 0) {
                // Lookup, unbinding and removal all happen under the map's lock, so other users of
                // the map never see a half-released entry.
                synchronized (((ConnectionSupervisor) this.target).connections) {
                    ConnectionKey connectionKey = (ConnectionKey) message.obj;
                    ConnectionState connectionState = ((ConnectionSupervisor) this.target).connections.get(connectionKey);
                    // Only connections with an empty pending collection are released. A null state
                    // means the key is already gone, and the message is ignored.
                    if (connectionState != null && connectionState.pending.isEmpty()) {
                        if (connectionState.bound) {
                            ConnectionKey lastKey = connectionState.lastKey;
                            // Cancels this connection's outstanding message-1 timeout before
                            // unbinding, so that timeout cannot fire for a released connection.
                            connectionState.supervisor.handler.removeMessages(1, lastKey);
                            ConnectionSupervisor supervisor = connectionState.supervisor;
                            supervisor.listener.unbind(supervisor.context, connectionState);
                            connectionState.bound = false;
                            connectionState.status = 2;
                        }
                        ((ConnectionSupervisor) this.target).connections.remove(connectionKey);
                    }
                }
            } else if (what == 1) {
                synchronized (((ConnectionSupervisor) this.target).connections) {
                    ConnectionKey connectionKey = (ConnectionKey) message.obj;
                    ConnectionState connectionState = ((ConnectionSupervisor) this.target).connections.get(connectionKey);
                    // When the message-1 timeout fires, any status other than 3 means there is
                    // nothing to report, and the message is consumed silently.
                    if (connectionState != null && connectionState.status == 3) {
                        Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(connectionKey)), new Exception());
                        ComponentName componentName = connectionState.componentName;
                        if (componentName == null) {
                            connectionKey.getClass();
                            componentName = null;
                        }
                        // Falls back to a component built from the key's package with class name
                        // "unknown". checkNotNull makes a key without a package fail here instead
                        // of producing a malformed name.
                        if (componentName == null) {
                            String packageName = connectionKey.packageName;
                            Preconditions.checkNotNull(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        connectionState.onServiceDisconnected(componentName);
                    }
                }
            } else {
                return false;
            }
            return true;
        }
        if (message.what != 0) {
            return false;
        }
        SnackbarRecord record = (SnackbarRecord) message.obj;
        synchronized (((TypefaceMetadata) this.target).database) {
            // A record that has since been replaced or dismissed is neither pending nor queued, so
            // its late timeout is dropped. The message still counts as handled.
            if (((TypefaceMetadata) this.target).pending == record || ((TypefaceMetadata) this.target).queued == record) {
                ((TypefaceMetadata) this.target).sendMessage(record, 2);
            }
        }
        return true;
    }
}
