package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;

/**
 * Stand-in for the obfuscated database type of the persistence library: opens a database file,
 * creating its tables from the given statements, and hands the work to {@code android.database.sqlite}.
 */
public class k {
    private final SQLiteOpenHelper helper;

    public k(Context context, String name, final String... createStatements) {
        this.helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : createStatements) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** The check the library makes before a write; there is nothing to check here. */
    public void b() {
    }

    /** Begins a transaction. */
    public void c() {
        db().beginTransaction();
    }

    /** Marks the transaction successful. */
    public void r() {
        db().setTransactionSuccessful();
    }

    /** Ends the transaction. */
    public void g() {
        db().endTransaction();
    }

    b.p.a.f_2 compile(String sql) {
        return new b.p.a.f_2(db().compileStatement(sql));
    }

    public Cursor runQuery(n query, CancellationSignal signal) {
        return db().rawQueryWithFactory((database, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null, signal);
    }
}
