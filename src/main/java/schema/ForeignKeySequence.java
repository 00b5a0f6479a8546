/*
 * Holds one column mapping of a foreign key. Rows sort so that all columns of one key sit
 * together, in column order.
 */
package schema;

/** One row of PRAGMA foreign_key_list, ordered by key id and then by its column sequence. */
public final class ForeignKeySequence implements Comparable<ForeignKeySequence> {
    public final int id;
    public final int sequence;
    public final String from;
    public final String to;

    public ForeignKeySequence(int id, int sequence, String from, String to) {
        this.id = id;
        this.sequence = sequence;
        this.from = from;
        this.to = to;
    }

    @Override
    public int compareTo(ForeignKeySequence other) {
        // Example: (id 1, seq 0) sorts before (1, 1), and (1, 1) sorts before (2, 0);
        // Integer.compare avoids the overflow that subtraction could cause.
        int byId = Integer.compare(id, other.id);
        return byId != 0 ? byId : Integer.compare(sequence, other.sequence);
    }
}
