package androidx.room.u;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.k;
import androidx.room.n;

/**
 * Stand-in for the obfuscated query runner of the persistence library.
 */
public final class c_2 {
    private c_2() {
    }

    public static Cursor b(k database, n query, boolean maybeCopy, CancellationSignal signal) {
        return database.runQuery(query, signal);
    }
}
