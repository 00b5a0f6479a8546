/*
 * Pairs SQL text with a callback that binds its arguments onto a program.
 */
package sqlite;

/** A SQL query that binds its own arguments. */
public interface SqlQuery {
    String sql();

    void bindTo(SqlProgram program);
}
