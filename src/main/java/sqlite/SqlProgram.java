/*
 * Binding calls for a compiled statement, with indices from 1. bindString takes the value before
 * the index, unlike the other four methods.
 */
package sqlite;

/** A compiled statement that takes its arguments by index (from 1). */
public interface SqlProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(String value, int index);

    void bindBlob(int index, byte[] value);
}
