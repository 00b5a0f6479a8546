/*
 * Resolves a suffix to a name string and a color name to ThemeData.
 */
package app.ui;

import theme.ThemeData;

public interface NameResolver {
    String resolveName(String suffix);

    ThemeData resolveColor(String colorName);
}
