/*
 * Implementations return their SQL text and push their arguments into the given ValueWriter.
 */
package query;

/** SQL query by name (its SQL text) that binds its own arguments to a statement. */
public interface Writer {
    String getName();

    void bind(ValueWriter writer);
}
