/*
 * Holds two raw lists that start empty and are never replaced, since both fields are final.
 */
package ads.mediation.bridge;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList pendingRequests = new ArrayList();
    public final ArrayList completedRequests = new ArrayList();

    public ListHolder() {
    }
}
