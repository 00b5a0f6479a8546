// Stand-in for Google Play services: a service client; it records why it was disconnected.
package client;

import android.util.Log;

public final class ServiceClient {
    public String disconnectReason;

    public void disconnect(String reason) {
        disconnectReason = reason;
        Log.d("ServiceClient", reason);
    }
}
