package androidx.room;

import android.database.sqlite.SQLiteProgram;

/**
 * Stand-in for the obfuscated query type of the persistence library: SQL with its bound arguments.
 */
public final class n {
    final String sql;
    private final Object[] args;

    private n(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    /** A query with room for argCount arguments. */
    public static n v(String sql, int argCount) {
        return new n(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    /** Releases the query. */
    public void H() {
    }

    void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i + 1);
            } else if (args[i] instanceof Long) {
                program.bindLong(i + 1, (Long) args[i]);
            } else {
                program.bindString(i + 1, (String) args[i]);
            }
        }
    }
}
