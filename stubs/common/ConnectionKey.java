// Stand-in for Google Play services: identifies a service binding (the service's package and action).
package common;

public final class ConnectionKey {
    public final String packageName;
    public final String action;

    public ConnectionKey(String packageName, String action) {
        this.packageName = packageName;
        this.action = action;
    }

    @Override
    public String toString() { return packageName + "/" + action; }
}
