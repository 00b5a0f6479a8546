/*
 * A fixed list holding one system settings permission name.
 */
package data;

/** Permissions the app asks for in the tutorial. */
public final class Permissions {

    public static final String[] REQUIRED = {"android.permission.WRITE_SETTINGS"};

    private Permissions() {
    }
}
