// Stand-in for Google Play services: a client's connection; there is no Play services here, so connecting ends at once.
package api;

import client.ServiceClient;

public final class ClientConnection {
    public final ServiceClient client;

    public ClientConnection(ServiceClient client) { this.client = client; }

    public void handleConnection() { client.disconnect("Google Play services is not available."); }
}
