/*
 * Removes the extension from file names; only the part after the last dot goes.
 */
package file;

/** Display names of files. */
public final class FileNames {

    private FileNames() {
    }

    /** The file name without its extension. */
    public static String format(String name) {
        // Null gives -1, so null falls through and comes back unchanged.
        int dot = name == null ? -1 : name.lastIndexOf('.');
        // dot must be above 0, so ".nomedia" stays whole while "a.b.txt" becomes "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
