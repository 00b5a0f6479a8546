/*
 * A single mutable slot whose value callers read and replace themselves.
 */
package holder;

/** Holds the wrapper last made for a database, so it can be reused while the database is the same. */
public final class DatabaseRefHolder {
    public Object value;
}
