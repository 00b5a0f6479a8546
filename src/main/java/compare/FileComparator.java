/*
 * Comparator for sorting files, oldest first in mode 2 and otherwise by name ignoring case.
 */
package compare;

import java.io.File;
import java.util.Comparator;

/** Orders files: mode 2 by last modified time, any other mode by name. */
public final class FileComparator implements Comparator<File> {

    public final int mode;

    public FileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(File first, File second) {
        // Long.compare avoids the overflow that subtracting two timestamps could cause.
        return mode == 2 ? Long.compare(first.lastModified(), second.lastModified())
                : first.getName().compareToIgnoreCase(second.getName());
    }
}
