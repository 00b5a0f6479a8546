/*
 * Holds one constant string, the fallback theme style version.
 */
package themes;

/**
 * Theme style version used when the setting is "-3": 2 and above pick the newer styles.
 */
public final class ThemeVersion {

    public static final String DEFAULT_VERSION = "2";
}
