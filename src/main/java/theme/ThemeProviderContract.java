package theme;

import android.net.Uri;

/**
 * The URI authority and the permission names share the com.example.theme prefix, so change them
 * together.
 */
@SuppressWarnings("unused")
public @interface ThemeProviderContract {

    /** The content URI of the presets. */
    Uri PRESETS_URI = Uri.parse("content://com.example.theme/presets");

    /** List of permissions to read the theme. */
    public static final String[] READ_PERMISSIONS = {
            "com.example.theme.permission.READ_THEME"};

    /** List of permissions for the dynamic theme. */
    public static final String[] DYNAMIC_PERMISSIONS = {
            "com.example.theme.permission.DYNAMIC_THEME"};
}
