package androidx.room;

import b.p.a.f_2;

/**
 * Stand-in for the obfuscated shared-statement type of the persistence library: one statement,
 * compiled from {@link #d()} when acquired.
 */
public abstract class r {
    private final k database;

    public r(k database) {
        this.database = database;
    }

    /** The SQL. */
    public abstract String d();

    /** Acquires the statement. */
    public f_2 a() {
        return database.compile(d());
    }

    /** Releases the statement. */
    public void f(f_2 statement) {
    }
}
