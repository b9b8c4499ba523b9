package androidx.room;

import b.p.a.f_2;

/**
 * Stand-in for the obfuscated update-adapter type of the persistence library: binds a value into
 * the statement {@link #d()} and updates its row.
 */
public abstract class c_2<T> extends r {
    public c_2(k database) {
        super(database);
    }

    /** Binds the value into the statement. */
    public abstract void g(f_2 statement, T value);

    /** Updates the value's row; returns the count of rows changed. */
    public final int h(T value) {
        final f_2 statement = a();
        g(statement, value);
        int count = statement.executeUpdateDelete();
        f(statement);
        return count;
    }
}
