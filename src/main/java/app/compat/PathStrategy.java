/*
 * Reads a file provider's paths XML once per authority and maps each named entry to a canonical
 * directory. The synchronized lookup serves repeat calls from a static cache and fills it only
 * after a full, successful parse. Each tag picks a base directory, the optional path attribute is
 * appended, and the result is resolved to its canonical form.
 */
package app.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/** The roots a file provider shares, by name, read from its paths meta-data. */
public final class PathStrategy {
    /**
     * Shared by all callers, guarded by the synchronized method, and never emptied.
     */
    private static final HashMap<String, PathStrategy> CACHE = new HashMap<>();

    public final String authority;
    public final HashMap<String, File> roots = new HashMap<>();

    private PathStrategy(String authority) {
        this.authority = authority;
    }

    /** @return The path without a trailing separator. */
    public static String removeTrailingSlash(String path) {
        // Only one slash is removed: "a/b/" gives "a/b" and "a//" gives "a/".
        return path.length() > 0 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** @return The strategy of the provider with the authority, read once and cached. */
    public static synchronized PathStrategy getPathStrategy(Context context, String authority) {
        // A cache hit returns without looking at the context again.
        PathStrategy strategy = CACHE.get(authority);
        if (strategy != null) {
            return strategy;
        }
        strategy = new PathStrategy(authority);
        PackageManager manager = context.getPackageManager();
        ProviderInfo info = manager.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        XmlResourceParser in = info == null ? null
                : info.loadXmlMetaData(manager, "android.support.FILE_PROVIDER_PATHS");
        if (in == null) {
            throw new IllegalArgumentException(
                    "Missing android.support.FILE_PROVIDER_PATHS meta-data of " + authority);
        }
        try {
            // Only start tags are used; text, end tags and nesting are skipped.
            for (int type = in.next(); type != XmlPullParser.END_DOCUMENT; type = in.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = in.getAttributeValue(null, "name");
                String path = in.getAttributeValue(null, "path");
                File[] dirs;
                switch (in.getName()) {
                    case "root-path": dirs = new File[] {new File("/")}; break;
                    case "files-path": dirs = new File[] {context.getFilesDir()}; break;
                    case "cache-path": dirs = new File[] {context.getCacheDir()}; break;
                    case "external-path":
                        dirs = new File[] {Environment.getExternalStorageDirectory()};
                        break;
                    // Of these per-volume directories, only the first, the primary one, is used
                    // below.
                    case "external-files-path": dirs = context.getExternalFilesDirs(null); break;
                    case "external-cache-path": dirs = context.getExternalCacheDirs(); break;
                    // An unknown tag gets no directory and is skipped.
                    default: dirs = new File[0]; break;
                }
                // Entries without a name, or whose first directory is unavailable, are dropped; a
                // repeated name replaces the earlier root.
                if (name != null && dirs.length > 0 && dirs[0] != null) {
                    // Example: files-path with path "images" maps to the images child of the files
                    // directory.
                    File root = path != null ? new File(dirs[0], path) : dirs[0];
                    // The canonical form resolves links and ".."; its IOException is rethrown as
                    // IllegalArgumentException.
                    strategy.roots.put(name, root.getCanonicalFile());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException(
                    "Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        // A failed parse caches nothing, so the next call reads the XML again.
        CACHE.put(authority, strategy);
        return strategy;
    }
}
