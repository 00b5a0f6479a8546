package query;

import androidx.sqlite.db.SupportSQLiteProgram;

/** Statement that takes the bound values of a query. */
public interface ValueWriter extends SupportSQLiteProgram {
}
