package androidx.room;

import b.p.a.f_2;

import java.util.List;

/**
 * Stand-in for the obfuscated insertion-adapter type of the persistence library: binds each value
 * into the statement {@link #d()} and inserts it.
 */
public abstract class d_2<T> extends r {
    public d_2(k database) {
        super(database);
    }

    /** Binds the value into the statement. */
    public abstract void g(f_2 statement, T value);

    /** Inserts each value of the list. */
    public final void h(List<T> values) {
        final f_2 statement = a();
        for (T value : values) {
            g(statement, value);
            statement.executeInsert();
        }
        f(statement);
    }
}
