/*
 * Wraps an insertion-ordered map that carries a read-only flag. checkMutable throws
 * UnsupportedOperationException while the flag is set, and getLength gives the entry count. EMPTY
 * is one shared instance whose backing starts read-only.
 */
package builders;

import java.util.LinkedHashMap;

/** A collection builder over a backing map that can be frozen read-only. */
public final class BackedCollection {

    public static final BackedCollection EMPTY = new BackedCollection(new Backing(true));

    public final Backing backing;

    public BackedCollection(Backing backing) {
        this.backing = backing;
    }

    /** The entries of a builder. */
    public static final class Backing extends LinkedHashMap<Object, Object> {

        public boolean readOnly;

        public Backing(boolean readOnly) {
            this.readOnly = readOnly;
        }

        public int getLength() {
            return size();
        }

        public void checkMutable() {
            if (readOnly) {
                throw new UnsupportedOperationException("The collection is read-only");
            }
        }
    }
}
